package co.selrania.android.analytics.adobe;

public final class R {

	private R() {
	}
}
