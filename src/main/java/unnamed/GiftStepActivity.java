/*
 * Base for a chain of gift-sending screens, each started with the list of steps still ahead and
 * the data gathered so far. onCreate reads both from the intent and drops the list's head, the
 * step now showing. goToNextStepOrFinish starts the activity of the new head, or finishes with the
 * data when nothing is left. onActivityResult relays a child's 1000002 or 1000003 result upward,
 * so the whole chain closes together.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity;

import java.util.ArrayList;

public abstract class GiftStepActivity extends BaseActivity {

    public ArrayList<SendGiftStep> nextSteps;

    public SerializableHashMap stepData;

    public final void finishAsCancelled() {
        // 1000001 is the one result code that onActivityResult does not forward, so only the
        // screen directly above sees it.
        setResult(1000001, new Intent());
        finish();

        // SendGiftThemeActivity keeps the default transition here, in onBackPressed and in
        // onCreate; every other step uses the fade and slide animations.
        if (!(this instanceof SendGiftThemeActivity)) {
            overridePendingTransition(R.anim.fade_in, R.anim.slide_exit_end);
        }
    }

    public final void finishAsSkipped() {
        setResult(1000003, new Intent());
        finish();
    }

    @Override
    public final Presenter2 createPresenter(Bundle bundle) {
        return new BasePresenter3();
    }

    /**
     * Example with steps [A, B, C] handed to A: A trims them to [B, C] and starts B. B trims to
     * [C] and starts C. C trims to [] and finishes with 1000002 and the data, which B and then A
     * pass back before finishing.
     */
    public final void goToNextStepOrFinish(SerializableHashMap collectedData) {
        ArrayList<SendGiftStep> remainingSteps = this.nextSteps;
        if (remainingSteps == null || remainingSteps.isEmpty()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", collectedData);
            setResult(1000002, resultIntent);
            finish();
            return;
        }
        Bundle nextExtras = new Bundle();
        nextExtras.putSerializable("send_gift_next_steps", this.nextSteps);
        nextExtras.putSerializable("send_gift_step_data", collectedData);
        ArrayList<SendGiftStep> stepsToStart = this.nextSteps;
        Class<?> nextClass = null;
        // Index 0 is the next step to launch, and that activity removes it again in its own
        // onCreate.
        SendGiftStep step = stepsToStart != null ? stepsToStart.get(0) : null;
        if (step != null) {
            nextClass = step.activityClass();
        }
        Intent nextIntent = new Intent(this, nextClass);
        nextIntent.putExtras(nextExtras);
        startActivityForResult(nextIntent, 10001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child's 1000001, from finishAsCancelled or onBackPressed, falls through the switch, so
        // this screen stays open. Other request codes are ignored.
        if (requestCode == 10001) {
            switch (resultCode) {
                case 1000002:
                case 1000003:
                    setResult(resultCode, data);
                    finish();
                    break;
            }
            return;
        }
    }



    @Override
    public final void onBackPressed() {
        setResult(1000001);
        super.onBackPressed();
        if (this instanceof SendGiftThemeActivity) {
            return;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.slide_exit_end);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        SerializableHashMap passedStepData =
                null;
        // The list stays null when the intent has no extras, and goToNextStepOrFinish then
        // finishes at once.
        this.nextSteps = (ArrayList<SendGiftStep>) (extras != null ? extras.getSerializable("send_gift_next_steps") : null);
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            passedStepData = (SerializableHashMap) extras2.getSerializable("send_gift_step_data");
        }
        this.stepData = passedStepData;
        ArrayList<SendGiftStep> steps = this.nextSteps;
        SendGiftStep firstStep = steps != null ? steps.get(0) : null;
        ArrayList<SendGiftStep> stepsToCheck = this.nextSteps;
        // The head is removed before super.onCreate, so nextSteps holds only the later steps by
        // the time goToNextStepOrFinish reads index 0.
        if (stepsToCheck != null && !stepsToCheck.isEmpty()) {
            ArrayList<SendGiftStep> stepsToTrim = this.nextSteps;
            SendGiftStep removedStep = stepsToTrim != null ? stepsToTrim.remove(0) : null;
        }
        super.onCreate(savedInstanceState);
        if (this instanceof SendGiftThemeActivity) {
            return;
        }
        overridePendingTransition(R.anim.slide_enter_end, R.anim.fade_out);
    }
}
