/*
 * Translates filter conditions between JSON and a forest of TagItem nodes, where a node's children
 * are conditions that follow it. Parsing reads primary_condition as top-level PRIMARY items and
 * the nested secondary_condition as SECONDARY items. parseFilterGroup recurses through nested
 * filter groups and hangs the result under every primary leaf through mergeFilters. Serializing
 * walks the other way: top-level items become an "or" primary list, and the first item's children
 * are rebuilt into nested "and"/"or" groups by nestedFilterToJson. clearSatisfiedFlags resets the
 * per-node satisfied flag across the whole forest.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.Stack
import kotlin.jvm.internal.Ref

/** Converts condition trees to and from JSON and merges them. */
class FilterConditionCodec(val logger: gqa) {

    val eventHelper = DeviceEventHandler(logger, 1)

    /**
     * Merge [newTree] into [existingTree] by attaching conditions to leaf nodes.
     */
    fun mergeFilters(
        existingTree: Set<TagItem>,
        newTree: Set<TagItem>
    ): Set<TagItem> {
        logger.a().log { "merging new condition into existing" }
        // An empty side returns the other set as is, with nothing mutated.
        if (newTree.isEmpty()) {
            logger.a().log { "new condition empty, reusing existing" }
            return existingTree
        }
        if (existingTree.isEmpty()) {
            logger.a().log { "existing condition empty, reusing new" }
            return newTree
        }
        logger.a().log { "existing leaf condition to merge new condition into: $existingTree" }
        // Depth-first walk with an explicit stack. The LinkedHashSet keeps each leaf once even
        // when the same node is reachable under two parents.
        val stack = Stack<TagItem>()
        stack.addAll(existingTree)
        val leaves = LinkedHashSet<TagItem>()
        while (!stack.isEmpty()) {
            val node = stack.pop()
            if (node.children.isEmpty()) {
                leaves.add(node)
            } else {
                stack.addAll(node.children)
            }
        }
        logger.a().log { "leaf tag item has to be updated with new condition: $leaves" }
        // Mutates existingTree in place: every leaf gets every new node as a child. For example,
        // A→B merged with {C, D} becomes A→B→{C, D}. The same new node objects are attached to
        // each leaf.
        for (leaf in leaves) {
            for (newNode in newTree) {
                leaf.children.add(newNode)
            }
        }
        return existingTree
    }

    fun parseCondition(obj: JSONObject): Set<TagItem>? {
        logger.a().log { "parsing tag json $obj to conditionTree" }
        // The primary_condition, included_filters and filters keys are required, and
        // getJSONObject/getJSONArray throw JSONException when one is missing.
        val primary = obj.getJSONObject("primary_condition").getJSONObject("included_filters")
        logger.a().log { "parsing $primary json" }
        val filters = primary.getJSONArray("filters")
        val result = LinkedHashSet<TagItem>()
        for (i in 0 until filters.length()) {
            val filter = filters.getJSONObject(i)
            val actionName = filter.getString("action_name")
            // attributes is optional and may come back null. has_condition_satisfied defaults to
            // false, while action_name and executed must be present.
            val attrs = filter.optJSONObject("attributes")
            val state = when (filter.getBoolean("executed")) {
                true -> ExecutionState.HAS_EXECUTED
                false -> ExecutionState.HAS_NOT_EXECUTED
            }
            result.add(
                TagItem(
                    actionName,
                    attrs,
                    state,
                    TagType.PRIMARY,
                    filter.optBoolean("has_condition_satisfied", false),
                    LinkedHashSet()
                )
            )
        }
        if (!obj.has("secondary_condition")) {
            logger.a().log { "returning primary condition" }
            return result
        }
        val secondary = obj.getJSONObject("secondary_condition").getJSONObject("included_filters")
        // Each primary item ends up with the whole parsed secondary tree as its children.
        return mergeFilters(result, parseFilterGroup(secondary)!!)
    }

    fun parseFilterGroup(obj: JSONObject): Set<TagItem>? {
        logger.a().log { "parsing secondaryFilters $obj" }
        // An object without filter_operator is a single condition and becomes one SECONDARY leaf.
        if (!obj.has("filter_operator")) {
            logger.a().log { "parsing leaf condition" }
            val actionName = obj.getString("action_name")
            val attrs = obj.optJSONObject("attributes")
            val state = when (obj.getBoolean("executed")) {
                true -> ExecutionState.HAS_EXECUTED
                false -> ExecutionState.HAS_NOT_EXECUTED
            }
            return setOf(
                TagItem(actionName, attrs, state, TagType.SECONDARY, obj.optBoolean("has_condition_satisfied", false), LinkedHashSet())
            )
        }
        val operator = obj.getString("filter_operator")
        val filters = obj.getJSONArray("filters")
        logger.a().log { "nested filter, draw it in tree" }
        val accumulated = Ref.ObjectRef<MutableSet<TagItem>?>()
        accumulated.element = LinkedHashSet()
        for (i in 0 until filters.length()) {
            val child = filters.getJSONObject(i)
            val parsedChild = parseFilterGroup(child)!!
            // "or" (exact, case-sensitive) unions the children side by side. Any other operator
            // chains them: the first child seeds the set and each later one is merged under its
            // leaves. For example, and[X, Y] gives X→Y, while or[X, Y] gives {X, Y}.
            if (operator == "or") {
                accumulated.element!!.addAll(parsedChild)
            } else if (accumulated.element!!.size == 0) {
                accumulated.element!!.addAll(parsedChild)
            } else {
                // mergeFilters returns the same set it was given; toMutableSet copies that set,
                // not its nodes.
                accumulated.element = mergeFilters(accumulated.element!!, parsedChild).toMutableSet()
            }
        }
        logger.a().log { "returning $accumulated" }
        return accumulated.element
    }

    fun serializeCondition(zo: TagEntry): JSONObject {
        val tree = zo.tags
        logger.a().log { "converting conditionTree $tree to json" }
        // An empty forest serializes to an empty object with no primary_condition.
        if (tree.isEmpty()) {
            logger.a().log { "empty tree" }
            return JSONObject()
        }
        val root = JSONObject()
        val primaryObj = JSONObject()
        logger.a().log { "preparing primary json" }
        val primaryFilters = JSONArray()
        for (filterTree in tree) {
            // Only each top-level item's own fields go into the primary list; their children are
            // handled in the secondary block.
            primaryFilters.put(actionToJson(filterTree))
        }
        logger.a().log { "primary tree json $primaryFilters" }
        val filtersObj = JSONObject()
            .put("filter_operator", "or")
            .put("filters", primaryFilters)
        // root.put returns root itself, so primaryRoot and root are the same object.
        val primaryRoot = root.put("primary_condition", primaryObj.put("included_filters", filtersObj))
        logger.a().log { "for the org where waiting period is configured $primaryRoot" }

        // Only the first top-level item's children are read for the secondary condition.
        if (tree.first().children.isNotEmpty()) {
            logger.a().log { "not empty secondary conditionTree" }
            val waitPeriod = zo.waitMillis
            // The millisecond wait is divided by 1000 and labelled seconds; for example, 90000
            // becomes 90.
            val triggerTime = JSONObject().put("wait_period", waitPeriod / 1000).put("unit", "seconds")
            primaryRoot.put("trigger_wait_time", triggerTime)
            val secondaryObj = JSONObject()
            val secondaryQueue = tree.first().children
            logger.a().log { "preparing secondary json" }
            val secondaryFilters: JSONObject = if (secondaryQueue.size == 1) {
                val first = secondaryQueue.first()
                logger.a().log { "building condition for single tag" }
                val json = nestedFilterToJson(first)
                // A lone leaf is wrapped in an "or" group, so included_filters carries a
                // filter_operator whenever the single child is a plain condition.
                if (!json.has("filter_operator")) {
                    JSONObject().put("filter_operator", "or")
                        .put("filters", JSONArray(setOf(json)))
                } else json
            } else {
                val array = JSONArray()
                for (entry in secondaryQueue) {
                    array.put(nestedFilterToJson(entry))
                }
                logger.a().log { "building condition for multiple tags $array" }
                JSONObject().put("filter_operator", "or").put("filters", array)
            }
            primaryRoot.put("secondary_condition", secondaryObj.put("included_filters", secondaryFilters))
        }
        logger.a().log { "json version of conditionTree is $primaryRoot" }
        return primaryRoot
    }

    fun actionToJson(t: TagItem): JSONObject {
        logger.a().log { "converting tag item to json" }
        return JSONObject()
            .put("action_name", t.actionName)
            .put("attributes", t.attributes)
            .put("executed", t.state == ExecutionState.HAS_EXECUTED)
            .put("has_condition_satisfied", t.hasConditionSatisfied)
    }

    fun nestedFilterToJson(t: TagItem): JSONObject {
        logger.a().log { "converting nested type conditionTree to json" }
        val nested = t.children
        // A node without children serializes as a plain condition object.
        if (nested.isEmpty()) {
            logger.a().log { "child tag list is empty" }
            return actionToJson(t)
        }
        val childJsons = LinkedHashSet<JSONObject>()
        for (child in nested) {
            logger.a().log { "calling internal nested filters json" }
            childJsons.add(nestedFilterToJson(child))
        }
        val current = actionToJson(t)
        if (childJsons.size == 1) {
            logger.a().log { "operator from child" }
            val child = childJsons.first()
            // When the single child is already a group, the current condition is appended to that
            // group's filters instead of adding a new level.
            return if (child.has("filter_operator")) {
                logger.a().log { "add current condition in child that has 'or' operator" }
                child.getJSONArray("filters").put(current)
                child
            } else {
                logger.a().log { "adding current condition with child" }
                JSONObject()
                    .put("filter_operator", "and")
                    .put("filter_type", "nested_filters")
                    .put("filters", JSONArray(listOf(current, child)))
            }
        } else {
            // Several children become and[current, or[children]]. For example, A→{B, C} gives
            // and[A, or[B, C]], which parseFilterGroup reads back as A→{B, C}.
            logger.a().log { "draw tree" }
            val orChildren = JSONObject()
                .put("filter_operator", "or")
                .put("filter_type", "nested_filters")
                .put("filters", JSONArray(childJsons))
            return JSONObject()
                .put("filter_operator", "and")
                .put("filter_type", "nested_filters")
                .put("filters", JSONArray(listOf(current, orChildren)))
        }
    }

    /**
     * Iterative depth-first reset. Nodes shared under several parents are visited more than once,
     * which only re-clears the flag. The walk expects the forest to have no cycles.
     */
    fun clearSatisfiedFlags(conditionTree: Set<TagItem>) {
        logger.a().log { "clear has_policy_satisfied flags in conditionTree" }
        val stack = Stack<TagItem>()
        stack.addAll(conditionTree)
        while (!stack.isEmpty()) {
            val current = stack.pop()
            current.hasConditionSatisfied = false
            stack.addAll(current.children)
        }
    }
}
