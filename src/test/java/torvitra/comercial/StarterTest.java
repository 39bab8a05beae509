/*
 * Tests the starter service's start-up under Robolectric. One test covers the database files, the
 * one CONFIGURACOES row, the services started in order, the receiver handing a broadcast on and
 * the phone-state flag. Another shows that an activity opened before the starter is held back
 * until the starter has run. A third restarts the process to check that an existing database is
 * not copied over again.
 */
package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void novoProcesso() throws Exception {
		// Runs before each test, so every test begins as a new process.
		Apoio.novoProcesso();
	}

	@Test
	public void oInicioCopiaOBancoAbreOEIniciaOsServicos() throws Exception {
		// With storage mounted, the two external database copies are expected as well.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<Intent> iniciados = Apoio.iniciarApp();

		assertTrue(new File(app.getFilesDir(), "Database.db3").exists());
		assertTrue(new File(app.getExternalFilesDir(null), "Database2.db3").exists());
		assertTrue(new File(app.getExternalFilesDir(null), "DatabaseExemplo.db3").exists());
		assertEquals(1, Apoio.contar("SELECT * FROM CONFIGURACOES"));
		// This is list equality, so the order matters: locationservice must be started before
		// utilscomunicacaoservico.
		assertEquals(List.of(locationservice.class.getName(), utilscomunicacaoservico.class.getName()),
				iniciados.stream().map(i -> i.getComponent().getClassName()).collect(Collectors.toList()));

		Intent transmitido = new Intent("torvitra.comercial.TESTE");
		// The receiver does not handle the broadcast itself. It starts its service with the
		// original intent stored under the "b4a_internal_intent" extra, and that extra is checked
		// here.
		new starter.starter_BR().onReceive(app, transmitido);
		assertEquals(transmitido, shadowOf(app).getNextStartedService().getParcelableExtra("b4a_internal_intent"));

		// "IDLE" must set _vphonestate to true and "RINGING" must clear it. Each broadcast is
		// handled asynchronously, so the test waits until the flag changes.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, "IDLE"));
		Apoio.esperar(() -> starter._vphonestate);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, "RINGING"));
		Apoio.esperar(() -> !starter._vphonestate);
	}

	@Test
	public void aTelaLancadaAntesDoStarterEsperaPorEle() throws Exception {
		utilscomunicacao2 tela = Robolectric.buildActivity(utilscomunicacao2.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The starter has not run yet, so the activity has no activityBA. Its start request is the
		// next started service, which is the starter.
		assertNull(tela.activityBA);
		assertEquals(starter.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());

		Apoio.iniciarApp();
		// Once the starter exists, the held-back activity start runs. The screen then shows zero
		// orders to send from the fresh database.
		Apoio.esperar(() -> tela.activityBA != null);
		assertTrue(ComunicacaoTelaTest.textos(tela).contains("0 Pedido(s) a enviar"));
	}

	@Test
	public void oBancoDoAssetSoECopiadoNaPrimeiraVez() throws Exception {
		// With storage removed, no external copy is made, as the assertion below shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Apoio.iniciarApp();
		utils._set_parametro(starter.processBA, "MARCA", "1");
		assertFalse(new File(app.getExternalFilesDir(null), "Database2.db3").exists());

		Apoio.novoProcesso();
		Apoio.iniciarApp();
		// MARCA survives the restart, so the first run's database was kept and not replaced by the
		// asset.
		assertEquals("1", utils._get_parametro(starter.processBA, "MARCA"));
	}
}
