/*
 * Tests the app's location handling under Robolectric. The network provider is switched on in the
 * shadow LocationManager, the app is started fresh through Apoio, and fixes are then fed in and
 * read back from starter's static fields. The main looper is idled after each step, and idleFor
 * also moves the shadow clock, so later fixes carry later timestamps.
 */
package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalizacaoTest {
	private static Location fixo(double latitude, double longitude) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		// The fix is stamped with the shadow clock's current time, so a fix made after an idleFor
		// call is newer than one made before it.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	@Test
	public void aPosicaoSegueOsFixosEOFimDoProvedorDesligaOGps() throws Exception {
		ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Apoio.novoProcesso();
		Apoio.iniciarApp();
		shadowOf(Looper.getMainLooper()).idle();

		lm.simulateLocation(fixo(-22.90, -47.06));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-22.90, starter._vlatitudeatual, 1e-9);
		assertTrue(starter._vgpsativado);

		// 10 s after the first fix, this second fix is expected to be ignored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		lm.simulateLocation(fixo(-23.55, -46.63));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("within the 3-minute interval", -22.90, starter._vlatitudeatual, 1e-9);
		// 3 min 10 s after the first fix, the same coordinates must now be taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		lm.simulateLocation(fixo(-23.55, -46.63));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-23.55, starter._vlatitudeatual, 1e-9);
		assertEquals(-46.63, starter._vlongitudeatual, 1e-9);

		// Turning the provider off must clear _vgpsativado.
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(starter._vgpsativado);
	}
}
