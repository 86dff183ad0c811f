// Stand-in for the two ad networks' services that AdInterface calls (a banner ad and an offer
// wall that pays the player points). The networks are not rebuilt and nothing is fetched or
// drawn: each network, by the id AdInterface gives it, is an object that keeps its state
// (initialized, banner shown and where, wall shown, points) so a run or a test can see it.
package adstub;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdNetwork {
	private static final Map<Integer, AdNetwork> networks = new HashMap<Integer, AdNetwork>();

	public String appId;
	public String appKey;
	public boolean initialized;
	public boolean bannerShown;
	public int[] bannerMargins;
	public boolean wallShown;
	private int points;

	public static synchronized AdNetwork get(int adId) {
		AdNetwork network = networks.get(adId);
		if (network == null) {
			network = new AdNetwork();
			networks.put(adId, network);
		}
		return network;
	}

	public void init(Context context, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
		initialized = true;
	}

	public void showBanner(Context context, int marginLeft, int marginRight, int marginTop, int marginBottom) {
		bannerShown = true;
		bannerMargins = new int[] {marginLeft, marginRight, marginTop, marginBottom};
	}

	public void hideBanner() {
		bannerShown = false;
	}

	public void showOffers(Context context) {
		wallShown = true;
	}

	public synchronized int queryPoints() {
		return points;
	}

	// adds points to the player's wall account and returns the new total
	public synchronized int awardPoints(int amount) {
		points += amount;
		return points;
	}
}
