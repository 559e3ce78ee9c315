// Stand-in for the engine's remote-config model of one premium plan (engine.app.server.v2.Billing).
package engine.app.server.v2;

public class Billing {
    public String product_offer_src = null;
    public String product_price;
    public String product_offer_sub_text;
    public String pre_product_price = "";
    public String iap_product_trial_des = "";
    public String product_offer_text;
    public String billing_type;
    public String button_text;

    public Billing(String billing_type, String product_price, String product_offer_sub_text,
                   String product_offer_text, String button_text) {
        this.billing_type = billing_type;
        this.product_price = product_price;
        this.product_offer_sub_text = product_offer_sub_text;
        this.product_offer_text = product_offer_text;
        this.button_text = button_text;
    }
}
