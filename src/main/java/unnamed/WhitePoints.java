package unnamed;

public abstract class WhitePoints {
   /**
    * CIE xy chromaticities of standard illuminants.
    */
   public static final Chromaticity whitePointC = new Chromaticity(0.31006F, 0.31616F);
   public static final Chromaticity whitePointD50 = new Chromaticity(0.34567F, 0.3585F);
   public static final Chromaticity whitePointD60 = new Chromaticity(0.32168F, 0.33767F);
   public static final Chromaticity whitePointD65 = new Chromaticity(0.31271F, 0.32902F);
   public static final float[] referenceWhiteXyz;

   static {
      // XYZ of the D50 white point, normalised to Y = 1.
      float[] xyz = new float[]{0.964212F, 1.0F, 0.825188F};
      referenceWhiteXyz = xyz;
   }

   // A node with a layer is a root when its parent has no layer or it is forced to be one
   public static final boolean isLayerRoot(TreeNode node) {
      // A node without a layer is never a root.
      if (node.layer != null) {
         TreeNode parent = node.getParentNode();
         if ((parent != null ? parent.layer : null) == null || node.state.pending) {
            return true;
         }
      }

      return false;
   }
}
