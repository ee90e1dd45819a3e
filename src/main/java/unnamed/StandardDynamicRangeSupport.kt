/*
 * Dynamic-range support that offers only RuleKey.STANDARD, exposes no camera2
 * DynamicRangeProfiles, and accepts profile lookups only for the standard range.
 */
package unnamed

import android.hardware.camera2.params.DynamicRangeProfiles

// Only the standard dynamic range is supported.
private val supportedRanges = setOf(RuleKey.STANDARD)

internal class StandardDynamicRangeSupport : DynamicRangeSupport {

    override fun getSupportedRanges(): Set<RuleKey> = supportedRanges

    override fun getDynamicRangeProfiles(): DynamicRangeProfiles? = null

    override fun getProfilesFor(dynamicRange: RuleKey): Set<RuleKey> {
        // Any range other than STANDARD fails checkArgument, so a successful call always returns
        // the same one-element set.
        ArgumentChecks.checkArgument(
            "DynamicRange is not supported: $dynamicRange",
            RuleKey.STANDARD == dynamicRange
        )
        return supportedRanges
    }

    companion object {
        val INSTANCE = TaggedDelegate3(StandardDynamicRangeSupport(), 19)
    }
}
