// Stand-in for the engine's Play Billing premium page (engine.app.inapp.BillingListActivitytheme2):
// it lists the plans and features that the config stand-in (Slave) holds, through the app's own
// BillingAdapter, PremiumFeatureAdapter and PurchaseClickListener; a buy is answered as not paid
// and nothing is unlocked.
package engine.app.inapp;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.ui.BillingAdapter;
import app.billing.ui.PremiumFeatureAdapter;
import engine.app.R;
import engine.app.server.v2.Billing;
import engine.app.server.v2.Slave;

public class BillingListActivitytheme2 extends AppCompatActivity {
    public ArrayList<Billing> billingList;
    public TextView purchaseButtonText;
    public int activePlan = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_list);
        billingList = Slave.BILLING_LIST;

        PremiumFeatureAdapter featureAdapter = new PremiumFeatureAdapter();
        featureAdapter.setPremiums(Slave.BILLING_PREMIUM_LIST);
        ((RecyclerView) findViewById(R.id.premium_features)).setAdapter(featureAdapter);

        BillingAdapter billingAdapter = new BillingAdapter();
        billingAdapter.setActivity(this);
        billingAdapter.setBillingActivity(this);
        billingAdapter.setItems(billingList);
        ((RecyclerView) findViewById(R.id.billing_plans)).setAdapter(billingAdapter);

        purchaseButtonText = findViewById(R.id.purchase_button);
        purchaseButtonText.setText(billingList.get(billingAdapter.getSelectedPosition()).button_text);
        purchaseButtonText.setOnClickListener(v ->
                Toast.makeText(this, R.string.billing_unpaid, Toast.LENGTH_SHORT).show());
        findViewById(R.id.billing_close).setOnClickListener(v -> finish());
    }

    public void handlePurchased() {
        finish();
    }

    public void setActivePlan(int position) {
        activePlan = position;
    }
}
