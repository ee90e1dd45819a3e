/*
 * Groups a coin's external links into ten categories, each a list of MetadataLink. init reads a
 * list under each category's key and converts every element that is a map through
 * MetadataLink.init. It skips elements that are not maps or that init turns into null. A missing
 * or non-list key leaves that category as an empty list, so no category is ever null. Each key
 * feeds only its own list, so the order the categories are read in does not affect the result.
 */
package com.taldaria.wazirx.models

class CoinLinks {
    var announcement: MutableList<MetadataLink> = mutableListOf()
    var chat: MutableList<MetadataLink> = mutableListOf()
    var explorer: MutableList<MetadataLink> = mutableListOf()
    var facebook: MutableList<MetadataLink> = mutableListOf()
    var messageBoard: MutableList<MetadataLink> = mutableListOf()
    var reddit: MutableList<MetadataLink> = mutableListOf()
    var sourceCode: MutableList<MetadataLink> = mutableListOf()
    var technicalDoc: MutableList<MetadataLink> = mutableListOf()
    var twitter: MutableList<MetadataLink> = mutableListOf()
    var website: MutableList<MetadataLink> = mutableListOf()

    companion object {
        // Never returns null. An empty map yields an instance whose lists are all empty.
        fun init(attributes: Map<String, Any>): CoinLinks {

            val links = CoinLinks()

            (attributes["website"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    // Entries are appended in input order, and duplicates are kept.
                    links.website.add(it)
                }
            }
            (attributes["twitter"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.twitter.add(it)
                }
            }
            (attributes["messageBoard"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.messageBoard.add(it)
                }
            }
            (attributes["chat"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.chat.add(it)
                }
            }
            (attributes["facebook"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.facebook.add(it)
                }
            }
            (attributes["explorer"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.explorer.add(it)
                }
            }
            (attributes["reddit"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.reddit.add(it)
                }
            }
            (attributes["technicalDoc"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.technicalDoc.add(it)
                }
            }
            (attributes["sourceCode"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.sourceCode.add(it)
                }
            }
            (attributes["announcement"] as? List<*>)?.forEach{
                (it as? Map<String, Any>)?.let { MetadataLink.init(it) }?.let {
                    links.announcement.add(it)
                }
            }

            // The instance is only filled here and has no serialisation back to a map.
            return links
        }
    }

}
