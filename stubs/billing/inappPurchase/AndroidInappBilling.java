// A stand-in for the store billing service, which this project cannot have: it always answers unpaid.
package inappPurchase;

import android.app.Activity;
import android.content.Intent;

import com.dorverio.onepiece.GameMidlet;

import java.util.Vector;

/**
 * STAND-IN for the store billing service. It talks to no store: every purchase is answered
 * unpaid, so nothing is ever granted. Nothing in the program changes that; only a test's own call
 * to setAnswerPaid(true) makes it grant purchases, to try the paths behind a paid answer.
 */
public class AndroidInappBilling implements InappInterface {

	private static AndroidInappBilling instance;

	public static AndroidInappBilling instance() {
		if (instance == null)
			instance = new AndroidInappBilling();
		return instance;
	}

	private Activity activity;
	private boolean answerPaid = false;
	/** Products bought and not consumed yet (only ever filled when a test set answerPaid). */
	private Vector owned = new Vector();
	/** Every product asked for, in order. */
	public Vector requests = new Vector();
	/** Purchases handed on for the server to check, as "sku:token". */
	public Vector serverChecks = new Vector();

	/** For tests only. */
	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void initService(Activity activity) {
		this.activity = activity;
	}

	public void stopService(Activity activity) {
		this.activity = null;
	}

	public String[] loadProductIDs() {
		return GameMidlet.google_productIds;
	}

	public void getProductDetail(String sku) {
		requests.addElement("detail:" + sku);
	}

	/** Asks the store for sku: the answer is unpaid, so nothing is owned afterwards. */
	public void purchase(String sku) {
		requests.addElement(sku);
		if (activity != null && answerPaid && !owned.contains(sku))
			owned.addElement(sku);
	}

	public void consumePurchase(String sku) {
		owned.removeElement(sku);
	}

	public boolean isOwned(String sku) {
		return owned.contains(sku);
	}

	/** Hands every owned purchase on for the server to check. */
	public void handleAllPurchases() {
		for (int i = 0; i < owned.size(); i++)
			servicePurchaseServerSide((String) owned.elementAt(i), "standin-" + i);
	}

	public void servicePurchaseServerSide(String sku, String purchaseToken) {
		serverChecks.addElement(sku + ":" + purchaseToken);
	}

	/** The store's reply to a purchase screen: none comes from a stand-in; a paid reply is only taken when a test allowed it. */
	public void notifyPurchase(int requestcode, Intent data) {
		if (data != null && answerPaid) {
			String sku = data.getStringExtra("sku");
			if (sku != null && !owned.contains(sku))
				owned.addElement(sku);
		}
	}
}
