package unnamed

/**
 * The flow selection step's settings: the sections of options to choose from, and for each option
 * value the steps that follow when it is chosen.
 */
class FlowSelectionData {
    var sections: ArrayList<FlowGroup> = ArrayList()
    var valueSteps: HashMap<String, MutableList<MessageModel>> = hashMapOf()
}
