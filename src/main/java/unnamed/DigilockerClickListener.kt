/*
 * Handles clicks on the user-details screen according to a type fixed at construction: 0 closes
 * the screen, 1 returns the filled fields as the result and closes, and any other value opens
 * customer support.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.digilocker.DigilockerUserDetailsActivity

import java.util.HashMap

class DigilockerClickListener(private val mActivity: DigilockerUserDetailsActivity, private val clickType :Int) :View.OnClickListener{



    override fun onClick(v: View?) {
        when(clickType){
            0->{
                mActivity.finish()
            }

            1->{
                val map:HashMap<String,String> = HashMap()
                // With no user details or no fields, an empty map is still returned with
                // RESULT_OK.
                mActivity.userDetails?.fields?.let {
                    for (field in it){
                        val key = field.key
                        val value = field.value
                        // Fields with a null or blank key or value are dropped, and a later field
                        // with the same key overwrites an earlier one.
                        if(key!=null&&!key.isBlank()&&value!=null&&!value.isBlank()){
                            map[key] = value
                        }
                    }
                }
               val intent = Intent();
                intent.putExtra("data",map)
                mActivity.setResult(Activity.RESULT_OK,intent)
                mActivity.finish()
            }
            else -> {
                OpenCustomerSupportAction(null, null).trigger(mActivity,null)
            }
        }
    }
}
