package torvitra.comercial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not part of the test run: the host's part of starting the app under
 * Robolectric against a running server replacement. Pressing Conectar is a person's part, done
 * only with -Dconectar=true; a question the screen asks is printed and answered "Não".
 */
@RunWith(RobolectricTestRunner.class)
public class ExemploApp {
	@Test
	public void iniciar() throws Exception {
		Apoio.iniciarApp();
		Apoio.configurar(System.getProperty("servidor", "http://127.0.0.1:8080/"), System.getProperty("vendedor", "101"),
				System.getProperty("senha", "s3nha101"));
		utilscomunicacao2 tela = ComunicacaoTelaTest.abrirTela();
		System.out.println(tela.getTitle() + ": " + ComunicacaoTelaTest.textos(tela));
		if (!Boolean.getBoolean("conectar"))
			return;
		Thread pessoa = new Thread(() -> {
			while (ShadowAlertDialog.getLatestAlertDialog() == null)
				Thread.onSpinWait();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("Pergunta: " + org.robolectric.Shadows.shadowOf(d).getMessage() + " -> Não");
			new Handler(Looper.getMainLooper()).post(() -> d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		});
		pessoa.setDaemon(true);
		pessoa.start();
		ComunicacaoTelaTest.conectar(tela).performClick();
		Apoio.esperar(() -> ShadowToast.getTextOfLatestToast() != null);
		System.out.println(ShadowToast.getTextOfLatestToast() + " " + ComunicacaoTelaTest.textos(tela));
	}
}
