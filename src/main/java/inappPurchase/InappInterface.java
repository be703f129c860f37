/*
 * Declares, without implementing, the in-app purchase operations an implementation must supply,
 * keyed by product ID strings.
 */
package inappPurchase;

import android.app.Activity;
import android.content.Intent;

public interface InappInterface
{
	 void initService(Activity activity);

	 void stopService(Activity activity);

	 String[] loadProductIDs();

	 void getProductDetail(String sku);

	 void servicePurchaseServerSide(String sku, String purchaseToken);

	 void consumePurchase(String sku);

	 void purchase(String sku);
	 
	 void handleAllPurchases();
	 
	 /**
	  * Takes an int request code and an Intent, the pair Android passes back with an Activity
	  * result.
	  */
	 void notifyPurchase(int requestcode, Intent data);

}
