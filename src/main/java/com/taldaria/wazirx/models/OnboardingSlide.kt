/*
 * Describes one onboarding slide: an image, a title, a subtitle and an optional feature flag.
 * Slides come either from a config map through init or from bundled resources through
 * defaultSlides. toAttributes writes a slide back under the same keys init reads. init rejects any
 * map that lacks a parseable image, a title or a subtitle. The default slides take their text from
 * string resources and their themed image URLs from IconResolver.
 */
package com.taldaria.wazirx.models

import android.content.Context

import com.taldaria.wazirx.R

import unnamed.IconResolver
import unnamed.IconResources

class OnboardingSlide(
    val image: StaticConfig.Image,
    val title: String,
    val subtitle: String,
    val featureFlag: DeviceFlags.FeatureFlag?
) {
    companion object {
        /**
         * Any missing required field makes the whole slide null. featureFlag is null when its key
         * is absent, and UNKNOWN when the key is present but find matches nothing, so an
         * unrecognized flag stays distinct from no flag.
         */
        fun init(attributes: Map<String, Any>?): OnboardingSlide? {
            attributes ?: return null
            return OnboardingSlide(
                image = StaticConfig.Image.init(attributes["image"] as? Map<String, Any>) ?: return null,
                title = attributes["title"] as? String ?: return null,
                subtitle = attributes["subtitle"] as? String ?: return null,
                featureFlag = (attributes["featureFlag"] as? String)
                    ?.let { DeviceFlags.FeatureFlag.find(it) ?: DeviceFlags.FeatureFlag.UNKNOWN }
            )
        }

        /**
         * Always returns two slides with no feature flag. The first slide's text pairs with the
         * onboarding_slide_2 image and the second's with onboarding_slide_3. Each image has a dark
         * and a light URL and is sized 350 by 350.
         */
        fun defaultSlides(context: Context): List<OnboardingSlide> {
            return listOf(
                context.getString(R.string.onboard_item_1_title).let { title ->
                    OnboardingSlide(
                        image = StaticConfig.Image().apply {
                            this.darkThemeURL = IconResolver.getImageUrl(
                                context,
                                "onboarding_slide_2",
                                IconResources.png,
                                "dark"
                            )
                            this.lightThemeURL = IconResolver.getImageUrl(
                                context,
                                "onboarding_slide_2",
                                IconResources.png,
                                "light"
                            )
                            width = 350
                            height = 350
                        },
                        title = title,
                        subtitle = context.getString(R.string.onboard_item_1_desc),
                        featureFlag = null
                    )
                },
                context.getString(R.string.onboard_item_2_title).let { title ->
                    OnboardingSlide(
                        image = StaticConfig.Image().apply {
                            this.darkThemeURL = IconResolver.getImageUrl(
                                context,
                                "onboarding_slide_3",
                                IconResources.png,
                                "dark"
                            )
                            this.lightThemeURL = IconResolver.getImageUrl(
                                context,
                                "onboarding_slide_3",
                                IconResources.png,
                                "light"
                            )
                            width = 350
                            height = 350
                        },
                        title = title,
                        subtitle = context.getString(R.string.onboard_item_2_desc),
                        featureFlag = null
                    )
                }
            )
        }
    }

    fun toAttributes(): Map<String, Any> {
        val json = mutableMapOf<String, Any>()
        json["image"] = image.toAttributes()
        json["title"] = title
        json["subtitle"] = subtitle
        // The key is left out when there is no flag; otherwise the flag's value string is written,
        // which init turns back into a flag with find.
        featureFlag?.let { json["featureFlag"] = it.value }
        return json
    }
}
