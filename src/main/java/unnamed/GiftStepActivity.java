package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity;

import java.util.ArrayList;

/**
 * Base of a chain of gift steps: each screen pops its own step from nextSteps, starts the next one
 * and forwards results back.
 */
public abstract class GiftStepActivity extends BaseActivity {

    public ArrayList<SendGiftStep> nextSteps;

    public SerializableHashMap stepData;

    public final void finishAsCancelled() {
        // 1000001 marks cancel, 1000002 done with data, 1000003 skipped; these codes flow back
        // through onActivityResult.
        setResult(1000001, new Intent());
        finish();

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

    public final void goToNextStepOrFinish(SerializableHashMap serializableHashMap) {
        ArrayList<SendGiftStep> arrayList = this.nextSteps;
        // With no steps left this is the last screen, so it returns the collected data instead of
        // starting another.
        if (arrayList == null || arrayList.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("data", serializableHashMap);
            setResult(1000002, intent);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_gift_next_steps", this.nextSteps);
        bundle.putSerializable("send_gift_step_data", serializableHashMap);
        ArrayList<SendGiftStep> arrayList2 = this.nextSteps;
        Class<?> nextClass = null;
        SendGiftStep step = arrayList2 != null ? arrayList2.get(0) : null;
        if (step != null) {
            nextClass = step.activityClass();
        }
        // nextSteps is non-empty here, so nextClass comes from its first entry.
        Intent intent2 = new Intent(this, nextClass);
        intent2.putExtras(bundle);
        startActivityForResult(intent2, 10001);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 10001) {
            // Done and skipped both end the whole chain by passing the result up; a cancel only
            // closes the child and leaves this screen open.
            switch (i2) {
                case 1000002:
                case 1000003:
                    setResult(i2, intent);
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
    public void onCreate(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        SerializableHashMap serializableHashMap =
                null;
        this.nextSteps = (ArrayList<SendGiftStep>) (extras != null ? extras.getSerializable("send_gift_next_steps") : null);
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            serializableHashMap = (SerializableHashMap) extras2.getSerializable("send_gift_step_data");
        }
        this.stepData = serializableHashMap;
        ArrayList<SendGiftStep> arrayList = this.nextSteps;
        SendGiftStep firstStep = arrayList != null ? arrayList.get(0) : null;
        ArrayList<SendGiftStep> arrayList2 = this.nextSteps;
        // Drops this screen's own step, so nextSteps holds only the steps that follow.
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            ArrayList<SendGiftStep> arrayList3 = this.nextSteps;
            SendGiftStep removedStep = arrayList3 != null ? arrayList3.remove(0) : null;
        }
        super.onCreate(bundle);
        if (this instanceof SendGiftThemeActivity) {
            return;
        }
        overridePendingTransition(R.anim.slide_enter_end, R.anim.fade_out);
    }
}
