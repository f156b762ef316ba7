/*
 * Buy Now starts the billing flow for the product "premium", and the billing client reports back
 * through onPurchasesUpdated. Only an OK response sets AppState.isPremium and finishes with
 * RESULT_OK. Any other response keeps the screen open with a toast, and Close finishes without
 * setting a result.
 */
package photo.editor.multiplephotoblender.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

import base.BaseActivity;
import common.AppState;
import photo.editor.multi.photo.blender.editor.R;

/** The premium offer: buying asks the billing service; only a paid answer makes the app premium. */
public class BuyActivity extends BaseActivity implements BillingClient.PurchasesUpdatedListener {
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        billingClient = new BillingClient(this);
        findViewById(R.id.buy_now).setOnClickListener(v -> billingClient.launchBillingFlow("premium"));
        findViewById(R.id.buy_close).setOnClickListener(v -> finish());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String productId) {
        // Any response other than OK, such as a cancel, leaves the premium flag as it was.
        if (responseCode == BillingClient.OK) {
            AppState.isPremium = true;
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "The purchase could not be completed", Toast.LENGTH_SHORT).show();
        }
    }
}
