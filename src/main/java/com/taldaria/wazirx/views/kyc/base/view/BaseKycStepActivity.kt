/*
 * Runs KYC as a chain of activities, one per step. onCreate reads the step index, the serialized
 * step list and the previous step's result from intent extras before calling super.onCreate, so
 * subclasses already see them. advanceWithResult either starts the next step's activity with
 * extras of the same shape (request 102) or, after the last step, returns the result to its caller
 * and finishes. onActivityResult passes an OK result up the chain, so the final result travels
 * back through every step activity.
 */
package com.taldaria.wazirx.views.kyc.base.view

import unnamed.GsonUtils
import unnamed.Presenter2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.taldaria.wazirx.R
import unnamed.ActivityView
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.DocInputData
import unnamed.KycStepResult
import unnamed.KycStepData
import unnamed.ServiceLocator
import unnamed.WebRequestUtils
import unnamed.parseStep

abstract class BaseKycStepActivity<S : KycStepData?, D : KycStepResult?, V : ActivityView?, P : Presenter2?> :
    BaseActivity() {
    var firstStepId: String? = null
    /**
     * After onCreate, this holds the index of the next step, one past the current one.
     */
    var currentStepIndex: Int = 0
    @JvmField var currentStep: S? = null
    var steps: ArrayList<S?> = ArrayList<S?>()
    var stepResult: KycStepResult? = null
    fun advanceWithResult(privateCareResult: KycStepResult?) {
        // Secondary values go into the shared session cache before any navigation, so later steps
        // can read them.
        if (privateCareResult != null && privateCareResult.secondary != null && privateCareResult.secondary!!.size > 0) {
            ServiceLocator.getInstance().mSessionCache.putAll(privateCareResult.secondary!! as Map<String, Any>)
        }

        // Example: with 3 steps, the activity for step 1 holds 2 and launches step 2. The activity
        // for step 2 holds 3, so it returns its result instead.
        if (steps.size > currentStepIndex) {
            val bundle = Bundle()
            bundle.putSerializable("next_Step_index", currentStepIndex)
            val newList = ArrayList<Any?>()
            // Steps are turned back into maps so the next activity can rebuild them with
            // parseStep. A null element throws here.
            for (obj in steps) {
                newList.add(obj!!.toMap())
            }
            bundle.putString("total_steps", GsonUtils.toJson(newList))
            bundle.putString(
                "stepdata",
                if (privateCareResult != null) GsonUtils.toJson(privateCareResult.buildUploadPayload()) else null
            )
            val data = steps[currentStepIndex]!!.activityClass()
            val intent = Intent(this@BaseKycStepActivity, data)
            intent.putExtras(bundle)
            startActivityForResult(intent, 102)
            return
        }
        // The result travels as JSON under "data", or as null when no result was passed.
        val resultIntent = Intent()
        resultIntent.putExtra(
            "data",
            if (privateCareResult != null) GsonUtils.toJson(privateCareResult.buildUploadPayload()) else null
        )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, leaves this activity open, so the user is back on
        // this step.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val extras: Bundle? = getIntent().getExtras()
        if (extras != null) {
            val serializable: Any? = extras.getSerializable("next_Step_index")
            // A missing or non-Int index falls back to 0, which makes this the first step.
            currentStepIndex = (if (serializable is Int) serializable else null) ?: 0
            if (getIntent().getExtras() != null) {
                val str = getIntent().getExtras()!!.getString("stepdata")
                if (str != null) {
                    val stepDataMap = GsonUtils.fromJsonMap(str)
                    if (stepDataMap != null) {
                        // stepResult is only replaced when parsing gives a non-null result.
                        val parseResponse = WebRequestUtils.parseRequest(stepDataMap)
                        if (parseResponse != null) {
                            stepResult = parseResponse
                        }
                    }
                }
            }
            steps = ArrayList<S?>()
            val string: String? = extras.getString("total_steps")
            if (string != null) {
                val jSONArray: List<*>? = GsonUtils.fromJsonList(string)
                if (jSONArray != null) {
                    for (i in 0..jSONArray.size - 1) {
                        // Each list entry is cast to a Map. Entries that parseStep rejects are
                        // dropped, which moves every later step down one index.
                        val parseStep = parseStep(jSONArray.get(i) as Map<*, *>)
                        if (parseStep != null) {
                            steps.add(parseStep as S?)
                        }
                    }
                }
            }
            if (!steps.isEmpty()) {
                currentStep = (steps[currentStepIndex])
                firstStepId = steps[0]!!.key
            }
            if (stepResult == null) {
                // With no previous result, the step starts from an empty DocInputData.
                stepResult = DocInputData()
            }
            // The increment happens only when extras exist. Without extras, steps stays empty and
            // the index stays 0.
            currentStepIndex++
        }
        super.onCreate(bundle)
    }

    /**
     * Map keys are the step positions as strings, "0", "1" and so on. With no steps the loop does
     * not run and the map is empty.
     */
    fun buildKycStepIndicators(): LinkedHashMap<String, View> {
        val stepStatusMap = LinkedHashMap<String, View>()
        val weight = 1.0f / steps.size
        // Subtracting one gives back the current step's own index. For example, currentStepIndex 2
        // gives 1, so bar 0 is dark, bar 1 is highlighted and later bars are light.
        val completedSteps = currentStepIndex - 1
        for (j in 0..steps.size - 1) {
            val imageView = View(this)
            imageView.background = getDrawable(R.drawable.deposit_media_card_bg)
            val params = LinearLayout.LayoutParams(0, 10, weight)
            params.setMargins(5, 0, 0, 0)
            imageView.layoutParams = params
            if (j < completedSteps) {
                BackgroundStyler.applyBackgroundColor(imageView, R.attr.colorAccentDark)
            } else if (j == completedSteps) {
                BackgroundStyler.applyBackgroundColor(imageView, R.attr.stepIndicatorOverlay)
            } else {
                BackgroundStyler.applyBackgroundColor(imageView, R.attr.colorBackgroundOverlayLight)
            }
            stepStatusMap[j.toString()] = imageView
        }
        return stepStatusMap
    }
}
