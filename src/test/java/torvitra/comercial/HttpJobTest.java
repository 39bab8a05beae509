/*
 * Checks httpjob against the server replacement, picking up each finished job through a Wait For,
 * as the app's modules do. A POST succeeds, and its body, its single completion and its temp file
 * are checked. A GET with a wrong password fails with the server's error text.
 */
package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class HttpJobTest {
	@Rule
	public Apoio.AppComServidor app = new Apoio.AppComServidor();

	/** A module's Wait For JobDone, as the generated subs park themselves. */
	private static httpjob esperarJobDone(httpjob job) throws Exception {
		// A one-slot array lets the callback hand the job back, and esperar runs the main looper,
		// where JobDone is delivered.
		final httpjob[] volta = new httpjob[1];
		Common.WaitFor("jobdone", utilscomunicacaoservico.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				volta[0] = (httpjob) result[0];
			}
		}, job);
		Apoio.esperar(() -> volta[0] != null);
		return volta[0];
	}

	@Test
	public void umPostTemARespostaDoServidorEUmDownloadComSenhaErradaOTextoDeErro() throws Exception {
		String endereco = app.endereco();
		httpjob post = new httpjob();
		post._initialize(utilscomunicacaoservico.processBA, "", utilscomunicacaoservico.getObject());
		post._poststring(endereco + "EXT.ValidarHorario", "vendedor=101");
		httpjob volta = esperarJobDone(post);
		assertTrue(volta._success);
		assertEquals("true", volta._getstring());
		// A second completion of the same task id leaves the job as it was.
		httputils2service._completejob(Integer.parseInt(volta._taskid), false, "de novo");
		assertTrue("a job completes once", volta._success);
		// The body stays in a temp file named by the task id until _release deletes it.
		File temporario = new File(httputils2service._tempfolder, volta._taskid);
		assertTrue(temporario.exists());
		volta._release();
		assertFalse(temporario.exists());

		httpjob download = new httpjob();
		download._initialize(utilscomunicacaoservico.processBA, "", utilscomunicacaoservico.getObject());
		download._download2(endereco + "Android.ImportarDados", new String[] {"vendedor", "101", "senha", "errada", "versao", "1"});
		volta = esperarJobDone(download);
		assertFalse(volta._success);
		assertEquals("Usuário ou senha inválidos", volta._errormessage);
	}
}
