/*
 * Turns a loosely typed map into a typed KYC step, choosing the step kind from its "type" string.
 * Several kinds are handed to other parsers. The rest build a fresh step, then call fillStepFields
 * to copy the shared header fields before reading kind-specific "properties". Flow selection calls
 * parseStep again for each nested step list. Any key that is missing or has the wrong type is
 * skipped silently and leaves the default value in place. Only a missing map, an unmatched type or
 * a failed cast makes the result null.
 */
@file:JvmName("StepParserKt")

package unnamed

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.Video

fun parseStep(stepData: Map<*, *>?): KycStepData? {
    if (stepData == null) return null
    // The type is matched against each KycStepType's value string. A map with no "type" string, or
    // one that matches no constant, returns null before any branch runs.
    val type = (stepData["type"] as? String)?.let { t -> KycStepType.values().find { it.value == t } }
        ?: return null
    // The when is used as an expression, so every KycStepType constant needs a branch here. Adding
    // a constant to the enum will not compile until a branch is added.
    return when (type) {
        KycStepType.CHECKPOINTS -> TutorialParser.parseTutorial(stepData)
        KycStepType.OPTION_SELECTION -> {
            // fillStepFields returns the same instance it was given, so the cast only fails when
            // it returned null. In that case parseStep returns null.
            val step = (fillStepFields(OptionSelectionStep(), stepData) as? OptionSelectionStep) ?: return null
            (stepData["description"] as? String)?.run { step.description = this }
            (stepData["properties"] as? Map<String, *>)?.also { properties ->
                step.properties = OptionSelectionProperties().apply {
                    (properties["minAllowedSelection"] as? Double)?.run { minAllowedSelection = this.toInt() }
                    (properties["maxAllowedSelection"] as? Double)?.run { maxAllowedSelection = this.toInt() }
                    (properties["values"] as? List<Map<String, *>?>)?.forEach { v ->
                        v?.also {
                            // Each non-null entry under "values" is appended as a LabeledField in
                            // list order. A missing label or value keeps the field's default.
                            values.add(LabeledField().apply {
                                (v["label"] as? String)?.run { label = this }
                                (v["value"] as? String)?.run { value = this }
                                BaseUIField.parseField(v["field"] as? Map<String, Any>)?.also { field = it }
                            })
                        }
                    }
                    // This replaces fields with a fresh list. Any entry that parseField turns into
                    // null is dropped. If "fields" is absent or not a list, the result is an empty
                    // list.
                    fields = (properties["fields"] as? List<Map<String, *>?>)?.mapNotNull { field ->
                        BaseUIField.parseField(field as Map<String, Any>?)
                    }?.toMutableList() ?: mutableListOf()
                }
            }
            (stepData["validations"] as? List<Map<String, *>?>)?.forEach {
                // Each entry, including a null one, is handed to FieldValidation.init. The results
                // are appended in order.
                val validation = FieldValidation.init(it)
                step.validations.add(validation)
            }
            return step
        }

        KycStepType.LOCATION_MISMATCH_REASON -> LocationMismatchParser.parseLocationMismatch(stepData)
        KycStepType.DECLARATION -> PropertiesParser.parseConfig(stepData)
        KycStepType.INPUT_FORM -> {
            // An input form's sections are parsed one at a time and appended in order. Sections
            // whose parser returns null are skipped.
            val step = (fillStepFields(InputFormStep(), stepData) as? InputFormStep) ?: return null
            (stepData["sections"] as? List<Map<String, *>?>)?.forEach { s ->
                InputFormSectionParser.parseSection(s)?.also { section ->
                    step.sections.add(section)
                }
            }
            step
        }

        KycStepType.FACE_CAPTURE -> {
            val step = fillStepFields(FaceCaptureStep(), stepData) as? FaceCaptureStep ?: run {
                return null
            }
            (stepData["properties"] as? Map<String, *>)?.also { p ->
                val properties = FaceCaptureProperties().apply {
                    // Both values are reset to empty before the optional keys are read. They stay
                    // non-null and empty when the keys are absent.
                    acceptableFileFormats = listOf<String>()
                    sdk = hashMapOf()
                    (p["acceptableFileFormats"] as? List<String>)?.also { acceptableFileFormats = it }
                    (p["showInstructions"] as? Boolean)?.also { showInstructions = it }
                    (p["instructions"] as? Map<String, *>)?.also { instructions = InstructionMapper.fromMap(it) }
                    (p["showUploadOption"] as? Boolean)?.also { showUploadOption = it }
                    (p["sdk"] as? Map<String, Any>)?.also { sdk = it }
                    (p["showCameraOption"] as? Boolean)?.also { showCameraOption = it }
                }
                // properties is set only when the map has a "properties" map. Otherwise it keeps
                // whatever FaceCaptureStep starts with.
                step.properties = properties
            }
            step
        }

        KycStepType.FLOW_SELECTION -> {
            val step = fillStepFields(FlowSelectionStep(), stepData) as? FlowSelectionStep ?: return null
            (stepData["properties"] as? Map<String, *>)?.also { props ->
                val property = FlowSelectionData()
                // Both collections start empty, so sections and valueSteps are non-null even when
                // their keys are missing.
                property.sections = ArrayList()
                property.valueSteps = hashMapOf()
                (props["sections"] as? List<Map<String, *>?>)?.forEach { s ->
                    s?.also { section ->
                        val flowSection = FlowGroup()
                        // A new item list is created for each section, so the sections do not
                        // share items.
                        flowSection.items = mutableListOf()
                        (section["title"] as? String)?.also { flowSection.title = it }
                        (section["isCollapsable"] as? Boolean)?.also { flowSection.isCollapsable = it }
                        (section["defaultCollapsed"] as? Boolean)?.also {
                            flowSection.defaultCollapsed = it
                        }
                        (section["collapsedTitle"] as? String)?.also { flowSection.collapsedTitle = it }
                        (section["items"] as? List<Map<String, *>?>)?.forEach { i ->
                            i?.also { item ->
                                val flowOption = FlowOption()
                                (item["label"] as? String)?.also { flowOption.label = it }
                                (item["value"] as? String)?.also { flowOption.value = it }
                                (item["subtitle"] as? String)?.also { flowOption.subtitle = it }
                                (item["description"] as? String)?.also { flowOption.description = it }
                                (item["isRecommended"] as? Boolean)?.also {
                                    flowOption.isRecommended = it
                                }
                                (item["isSelected"] as? Boolean)?.also { flowOption.isSelected = it }
                                (item["thumbImageUrl"] as? String)?.also {
                                    flowOption.thumbImageUrl = it
                                }
                                (item["onSelectAnalytics"] as? Map<String, *>)?.also { event ->
                                    parseAnalyticsEvent(event)?.also { parsedEvent ->
                                        flowOption.onSelectAnalytics = parsedEvent
                                    }
                                }
                                // Null item maps are skipped. Items that are kept are added in
                                // source order.
                                flowSection.items.add(flowOption)
                            }
                        }
                        property.sections.add(flowSection)
                    }
                }
                (props["valueSteps"] as? Map<String, *>)?.forEach { (k, v) ->
                    val value = (v as List<Map<String, *>?>)
                    val steps: MutableList<MessageModel> = mutableListOf()
                    // Each nested map goes back through parseStep. An entry that yields null is
                    // left out, so a key can map to an empty list.
                    value.forEach { m ->
                        parseStep(m)?.also { messageModel -> steps.add(messageModel) }
                    }
                    // Later keys overwrite earlier ones only if the source map repeats a key.
                    // Iteration follows the source map's order.
                    property.valueSteps[k] = steps
                }
                step.properties = property
            }
            step
        }

        KycStepType.DOCUMENT_CAPTURE -> {
            val step = fillStepFields(DocumentCaptureStep(), stepData) as? DocumentCaptureStep ?: return null
            (stepData["properties"] as? Map<String, *>)?.also { props ->
                step.properties = DocumentCaptureProperties.fromMap(props)
            }
            step
        }

        KycStepType.VERIFY_USER_VIA_THIRDPARTY -> {
            val step = fillStepFields(ThirdPartyVerificationStep(), stepData) as? ThirdPartyVerificationStep ?: return null
            (stepData["properties"] as? Map<String, *>)?.also { props ->
                step.properties = ThirdPartyVerificationProperties().apply {
                    // editable defaults to true. Only an explicit Boolean false in "editable"
                    // turns it off.
                    editable = true
                    panValidations = mutableListOf()
                    (props["editable"] as? Boolean)?.run { editable = this }
                    (props["thirdparty"] as? String)?.run { thirdparty = this }
                    (props["panValidations"] as? List<Map<String, *>?>)?.forEach {
                        // Each PAN validation is built the same way as the step-level validations
                        // above. Entries are appended in order.
                        panValidations.add(FieldValidation.init(it))
                    }
                    (props["onThirdpartyVerificationStartAnalytics"] as? Map<String, *>)?.also {
                        // Each of the three analytics hooks is set only when parseAnalyticsEvent
                        // returns a non-null event. A hook that is missing or fails to parse keeps
                        // its prior value.
                        parseAnalyticsEvent(it)?.also { event -> onStartAnalytics = event }
                    }
                    (props["onThirdpartyVerificationClosedAnalytics"] as? Map<String, *>)?.also {
                        parseAnalyticsEvent(it)?.also { event -> onClosedAnalytics = event }
                    }
                    (props["onThirdpartyVerificationCompleteAnalytics"] as? Map<String, *>)?.also {
                        parseAnalyticsEvent(it)?.also { event -> onCompleteAnalytics = event }
                    }
                    (props["thirdpartyConsentFormUrl"] as? String)?.also { consentFormUrl = it }
                    // When "consentHelperVideo" is not a map, Video.init receives null. The
                    // property is assigned only when init returns non-null.
                    Video.init(props["consentHelperVideo"] as? Map<String, *>)?.also {
                        consentHelperVideo = it
                    }
                }
            }
            step
        }
    }
}

/**
 * Builds the error text for a value the default saveable state registry cannot store. The value is
 * interpolated through its toString.
 */
fun unsupportedSaverMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to " +
        "rememberSaveable()."
}

/**
 * Copies the header fields shared by every step kind onto the given step and returns that same
 * instance. It returns null when the map is null or its "type" is missing or unknown. This repeats
 * the type lookup in parseStep, so both must accept the same strings.
 */
fun fillStepFields(step: KycStepData, data: Map<*, *>?): KycStepData? {
    if (data == null) return null
    val typeStr = data["type"] as? String ?: return null
    val type = KycStepType.values().find { it.value == typeStr } ?: return null
    step.type = type
    (data["title"] as? String)?.run { step.title = this }
    (data["key"] as? String)?.run { step.key = this }
    (data["heading"] as? String)?.run { step.heading = this }
    (data["message"] as? String)?.run { step.message = this }
    (data["status"] as? String)?.run { step.setStatus(this) }
    // The raw "properties" value is kept whatever its type. This happens before parseStep does any
    // kind-specific parsing of it.
    data["properties"]?.let { step.sourceProperties = it }
    return step
}
