package torvitra.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.objects.ServiceHelper;

/** The tests' host: a new process for each test, the app started as Android starts it, the server replacement. */
class Apoio {
	/** The modules' process state lives in static fields; a new process starts without it. */
	static void novoProcesso() throws Exception {
		for (Class<?> c : new Class<?>[] {starter.class, locationservice.class, httputils2service.class, utilscomunicacaoservico.class, utilscomunicacao2.class}) {
			definir(c, "processBA", null);
			definir(c, "mostCurrent", null);
		}
		definir(main.class, "processGlobalsRun", false);
		definir(httputils2service.class, "firstTime", true);
		utilscomunicacao2.isFirst = true;
		definir(ServiceHelper.StarterHelper.class, "starterCreated", false);
		Field f = ServiceHelper.StarterHelper.class.getDeclaredField("waitingForStarter");
		f.setAccessible(true);
		((List<?>) f.get(null)).clear();
	}

	private static void definir(Class<?> c, String campo, Object valor) throws Exception {
		Field f = c.getDeclaredField(campo);
		f.setAccessible(true);
		f.set(null, valor);
	}

	/** On a phone with wifi on, creates the starter, then each service that was started, as Android would. */
	static List<Intent> iniciarApp() {
		Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_on", "1");
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		List<Intent> iniciados = new ArrayList<>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			iniciados.add(i);
			if (i.getComponent().getClassName().equals(locationservice.class.getName()))
				Robolectric.buildService(locationservice.class, i).create().startCommand(0, 2);
			else if (i.getComponent().getClassName().equals(utilscomunicacaoservico.class.getName()))
				Robolectric.buildService(utilscomunicacaoservico.class, i).create().startCommand(0, 3);
		}
		return iniciados;
	}

	/** Runs the main thread's messages until the condition holds; HTTP answers come from other threads. */
	static void esperar(BooleanSupplier condicao) throws InterruptedException {
		for (long fim = System.nanoTime() + 20_000_000_000L; System.nanoTime() < fim;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicao.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("a condição não se cumpriu");
	}

	/** A new process with the app started, and the server replacement on a free loopback port over a copy of its sample data. */
	static class AppComServidor extends TemporaryFolder {
		HttpServer http;

		@Override
		protected void before() throws Throwable {
			super.before();
			Path origem = Path.of("stubs/servidor/dados");
			try (Stream<Path> arquivos = Files.walk(origem)) {
				for (Path p : (Iterable<Path>) arquivos::iterator)
					Files.copy(p, pasta().resolve(origem.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
			novoProcesso();
			http = servidor.Servidor.iniciar(0, getRoot());
			iniciarApp();
		}

		@Override
		protected void after() {
			http.stop(0);
			super.after();
		}

		Path pasta() {
			return getRoot().toPath();
		}

		String endereco() {
			return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		}
	}

	/** The configuration row and parameters as a person fills them in the configuration screen. */
	static void configurar(String endereco, String usuario, String senha) throws Exception {
		starter._vsql.ExecNonQuery2("UPDATE CONFIGURACOES SET CD_USUARIO = ?, DS_SENHA = ?, ID_AMBIENTE = 'N', END_ACESSO = ?",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {usuario, senha, endereco}));
		utils._set_parametro(starter.processBA, "USUARIO_ACESSO", usuario);
		utils._set_parametro(starter.processBA, "ENDERECO_ACESSO", endereco);
	}

	static int contar(String sql) {
		android.database.Cursor c = starter._vsql.ExecQuery(sql);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	/** The requests that the server kept for the seller, a "field=value" line a field. */
	static List<String> recebidos(Path pasta, String vendedor) throws Exception {
		List<String> r = new ArrayList<>();
		File[] arquivos = pasta.resolve("recebidos/" + vendedor).toFile().listFiles();
		if (arquivos != null) {
			java.util.Arrays.sort(arquivos);
			for (File f : arquivos)
				r.add(f.getName() + "\n" + Files.readString(f.toPath()));
		}
		return r;
	}
}
