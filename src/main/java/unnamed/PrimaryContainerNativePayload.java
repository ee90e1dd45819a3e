/*
 * Payload for a native campaign, built from a base InAppPayload and adding the primary container,
 * its anchor alignment, its screen position and accessibility data for static images, all as
 * public final fields.
 */
package unnamed;

import java.util.Map;

public final class PrimaryContainerNativePayload extends InAppPayload
{

	public final ContainerState primaryContainer;
	public final AnchorPosition alignment;
	public final InAppPosition position;
	public final Map staticImagesAccessibilityData;

	public PrimaryContainerNativePayload( final InAppPayload payload, final ContainerState primaryContainer, final AnchorPosition alignment, final InAppPosition position, final Map staticImagesAccessibilityData )
	{
		super( payload );
		// The getClass calls reject a null alignment or position with NullPointerException before
		// any field is set; primaryContainer and the map are not checked.
		alignment.getClass();
		position.getClass();
		this.primaryContainer = primaryContainer;
		this.alignment = alignment;
		this.position = position;
		this.staticImagesAccessibilityData = staticImagesAccessibilityData;
	}

	@Override
	public final String toString()
	{
		// The text starts with NativeCampaignPayload rather than the class name;
		// LayoutInflaterHelper.appendMap adds the map and the closing parenthesis.
		return LayoutInflaterHelper.appendMap( new StringBuilder().append( "NativeCampaignPayload(" ).append( super.toString() ).append( ", primaryContainer=" ).append( this.primaryContainer ).append( ", alignment=" ).append( this.alignment ).append( ", position=" ).append( this.position ).append( ", staticImagesAccessibilityData=" ), this.staticImagesAccessibilityData, ')' );
	}
}
