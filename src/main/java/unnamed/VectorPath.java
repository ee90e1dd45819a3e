/*
 * A named path element made of PathNode commands. The copy constructor and setPathData deep-copy
 * incoming nodes. The exception is when SvgPathUtils.haveSameCommands reports a match: then
 * setPathData overwrites the existing nodes' types and parameters in place, so arrays returned
 * earlier by getPathData see the new values.
 */
package unnamed;

public abstract class VectorPath extends VectorElement {
    public String pathName;
    public PathNode[] pathData = null;
    public int fillType = 0;

    public VectorPath(VectorPath path) {
        pathName = path.pathName;
        pathData = SvgPathUtils.deepCopy(path.pathData);
    }

    public PathNode[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathData(PathNode[] pathData) {
        if (!SvgPathUtils.haveSameCommands(this.pathData, pathData)) {
            this.pathData = SvgPathUtils.deepCopy(pathData);
        } else {
            PathNode[] oldPathData = this.pathData;

            for (int i = 0; i < pathData.length; i++) {
                oldPathData[i].type = pathData[i].type;

                for (int j = 0; j < pathData[i].params.length; j++) {
                    oldPathData[i].params[j] = pathData[i].params[j];
                }
            }
        }
    }

    public VectorPath() {}
}
