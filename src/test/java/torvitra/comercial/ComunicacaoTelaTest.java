/*
 * Drives the data communication screen, utilscomunicacao2, under Robolectric against the server
 * replacement, which Apoio.AppComServidor starts over a fresh copy of its sample data for each
 * test. abrirTela launches the screen and waits until it is built. textos and conectar read the
 * direct children of its root layout, and responder clicks a modal box's button from outside the
 * blocked main thread. The tests cover a full connection, a connection with no configuration, and
 * a new version that is accepted.
 */
package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComunicacaoTelaTest {
	@Rule
	public Apoio.AppComServidor app = new Apoio.AppComServidor();

	/** Launched as Android launches it; the screen is built once its layout has a size. */
	static utilscomunicacao2 abrirTela() throws Exception {
		utilscomunicacao2 tela = Robolectric.buildActivity(utilscomunicacao2.class).setup().get();
		// setup() returns before the screen is built, so esperar runs the main looper until
		// activityBA is set.
		Apoio.esperar(() -> tela.activityBA != null);
		return tela;
	}

	static List<String> textos(utilscomunicacao2 tela) {
		List<String> t = new ArrayList<>();
		ViewGroup raiz = tela.layout;
		for (int i = 0; i < raiz.getChildCount(); i++) {
			View v = raiz.getChildAt(i);
			if (v instanceof TextView)
				t.add(((TextView) v).getText().toString());
		}
		return t;
	}

	static Button conectar(utilscomunicacao2 tela) {
		for (int i = 0; i < tela.layout.getChildCount(); i++) {
			if (tela.layout.getChildAt(i) instanceof Button)
				return (Button) tela.layout.getChildAt(i);
		}
		throw new AssertionError("no Conectar button");
	}

	/** A person answers the modal box: from another thread, as the screen's thread waits in it. */
	static void responder(int botao) {
		new Thread(() -> {
			// Polls until a dialog shows, so this thread must start before the click that opens
			// it; the click is posted to the main looper, where the views live.
			while (ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing())
				Thread.onSpinWait();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			new Handler(Looper.getMainLooper()).post(() -> d.getButton(botao).performClick());
		}).start();
	}

	private static void pedido(String pedidoLocal) {
		// No columns are named, so the values follow the tables' column order; the "&" in the
		// observation tests the form encoding.
		starter._vsql.ExecNonQuery("INSERT INTO pedido VALUES ('" + pedidoLocal + "', 1, 0, '', '16/12/2026 08:30:00', 'C001', '1', 'V', '01', 'R', 99.9, 'caixa & saco', '', 'CIF', 'A', 'T1', '30D', '', 'N', '1', '', '1', '2')");
		starter._vsql.ExecNonQuery("INSERT INTO pedido_item VALUES ('" + pedidoLocal + "', '1', 'P001', '10', '11', '3', '30', 'N-Normal', 'C', '')");
	}

	@Test
	public void conectarEnviaRecebeACargaETerminaComOAviso() throws Exception {
		// With this file in the sample data, connecting offers a new version, as the last test
		// shows; without it the run goes on to the end.
		Files.delete(app.pasta().resolve("versoes/2024060101.apk"));
		// The password holds "&", "+" and "%", which must reach the server unchanged.
		Files.writeString(app.pasta().resolve("vendedores.txt"), "101;s3nha&1+0%;00:00;23:59\n");
		Apoio.configurar(app.endereco(), "101", "s3nha&1+0%");
		// With storage mounted, the screen can keep a copy of the sent request in
		// PEDIDOS_ENVIADOS.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// This parameter is set only here, to show that the received load keeps the parameters it
		// does not replace.
		utils._set_parametro(starter.processBA, "PROPRIO", "mantido");
		pedido("1");
		pedido("2");
		starter._vsql.ExecNonQuery("INSERT INTO visitas VALUES ('C001', '16/12/2026', 'Fechado', '', '-22.9', '-47.06', '', '')");
		starter._vsql.ExecNonQuery("INSERT INTO cliente_novo VALUES ('Mercado Novo', '12345678000199', '1999999999')");

		utilscomunicacao2 tela = abrirTela();
		assertEquals("Conexão de dados", tela.getTitle().toString());
		// Before connecting, the screen counts the pending items: two orders, one visit and no
		// survey.
		assertTrue(textos(tela).containsAll(List.of("2 Pedido(s) a enviar", "1 Visita(s) a enviar", "0 Pesquisa(s) a enviar",
				"Recebendo dados", "Verificando nova versão", "Conectar")));
		tela.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("back is held while the bar shows", tela.isFinishing());
		conectar(tela).performClick();
		// The connection runs its requests on other threads, and this toast marks its end.
		Apoio.esperar(() -> "Comunicação Encerrada...".equals(ShadowToast.getTextOfLatestToast()));

		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		// The two requests are read in file-name order: first the orders, then the new customer.
		assertEquals(2, recebidos.size());
		assertTrue(recebidos.get(0).contains("quantidadepedidos=2"));
		assertTrue(recebidos.get(0).contains("\"id_pedido\":\"2\""));
		assertTrue(recebidos.get(0).contains("\"observacao\":\"caixa & saco\""));
		File[] copias = new File(starter._rp.GetSafeDirDefaultExternal(""), "PEDIDOS_ENVIADOS").listFiles();
		assertEquals(1, copias.length);
		String copia = Files.readString(copias[0].toPath());
		assertTrue(copia.contains("&senha=***&") && !copia.contains("s3nha"));
		assertTrue(recebidos.get(1).contains("cadastro=[{\"nome\":\"Mercado Novo\""));
		// After the run nothing is pending: orders, visits and new customers are marked sent or
		// removed, and the load brings two customers.
		assertEquals(0, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1"));
		assertEquals(0, Apoio.contar("SELECT * FROM visitas WHERE enviado <> 'E'"));
		assertEquals(0, Apoio.contar("SELECT * FROM cliente_novo"));
		assertEquals(2, Apoio.contar("SELECT * FROM cliente"));
		assertEquals("30", utils._get_parametro(starter.processBA, "TEMPO_TRANSMISSAO_PEDIDO"));
		assertEquals("mantido", utils._get_parametro(starter.processBA, "PROPRIO"));
		assertEquals(5, textos(tela).stream().filter("\uf00c"::equals).count());
		assertTrue(tela._acb.getEnabled());
		// The action bar's first child acts as Home.
		tela._acb.getObject().getChildAt(0).performClick();
		assertTrue("Home closes the screen", tela.isFinishing());
	}

	@Test
	public void semUsuarioESenhaPedeAConfiguracao() throws Exception {
		utilscomunicacao2 tela = abrirTela();
		// Nothing is configured here, so the click alone shows the message, opens
		// utilsconfiguracao and finishes the screen, with no wait.
		conectar(tela).performClick();
		assertEquals("É necessário efetuar a configuração antes de conectar.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(utilsconfiguracao.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tela.isFinishing());
	}

	@Test
	public void umaVersaoNovaAceitaAbreAAtualizacao() throws Exception {
		Apoio.configurar(app.endereco(), "101", "s3nha101");
		utilscomunicacao2 tela = abrirTela();
		// Runs before the click because the question blocks the main thread; with the version file
		// kept, the positive answer opens utilsatualizaversao.
		responder(DialogInterface.BUTTON_POSITIVE);
		conectar(tela).performClick();
		Apoio.esperar(tela::isFinishing);
		assertEquals(utilsatualizaversao.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
