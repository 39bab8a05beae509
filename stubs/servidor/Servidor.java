// Stand-in for the company's server (it can't be had here): a small working replacement that the
// app reaches through the address in its configuration. From its data folder it knows the sellers
// (vendedores.txt: seller;password;first;last sending time, HH:mm), each seller's data load
// (cargas/<seller>.txt, one SQL statement a line) and the versions it offers (versoes/<n>.apk);
// what each seller sends is kept in recebidos/<seller>/, one file a request, a "field=value" line
// a field.
//   java -cp target/classes servidor.Servidor <port> <data folder>
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Servidor {
	private final File pasta;

	private Servidor(File pasta) {
		this.pasta = pasta;
	}

	public static void main(String[] args) throws IOException {
		iniciar(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Servidor em http://127.0.0.1:" + args[0] + "/ com os dados de " + args[1]);
	}

	/** Listens on loopback; the caller stops the returned server. */
	public static HttpServer iniciar(int porta, File pasta) throws IOException {
		final Servidor s = new Servidor(pasta);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		http.createContext("/", ex -> {
			try {
				s.atender(ex);
			} catch (Exception e) {
				s.responder(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		http.start();
		return http;
	}

	private void atender(HttpExchange ex) throws IOException {
		String caminho = ex.getRequestURI().getPath();
		Map<String, String> campos = campos(ex.getRequestURI().getRawQuery());
		campos.putAll(campos(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String vendedor = campos.getOrDefault("vendedor", "");
		String[] cadastro = vendedor(vendedor);
		if (caminho.endsWith("EXT.ValidarHorario")) {
			String agora = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
			boolean dentro = cadastro != null && agora.compareTo(cadastro[2]) >= 0 && agora.compareTo(cadastro[3]) <= 0;
			texto(ex, 200, String.valueOf(dentro));
		} else if (caminho.endsWith("Android.VerificarVersao")) {
			String maior = null;
			for (String nome : new File(pasta, "versoes").list()) {
				if (nome.endsWith(".apk") && (maior == null || versao(nome) > versao(maior)))
					maior = nome;
			}
			if (maior == null)
				texto(ex, 404, "Nenhuma versão disponível");
			else
				texto(ex, 200, maior);
		} else if (cadastro == null || !cadastro[1].equals(campos.get("senha"))) {
			texto(ex, 403, "Usuário ou senha inválidos");
		} else if (caminho.endsWith("Android.ImportarDados")) {
			File carga = new File(pasta, "cargas/" + vendedor + ".txt");
			if (!carga.exists()) {
				texto(ex, 404, "Nenhuma carga para o vendedor " + vendedor);
				return;
			}
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(zip)) {
				z.putNextEntry(new ZipEntry(vendedor + ".txt"));
				z.write(Files.readAllBytes(carga.toPath()));
			}
			responder(ex, 200, zip.toByteArray());
		} else if (caminho.endsWith("Android.ExportarDados") || caminho.endsWith("Android.ExportarClientes")) {
			guardar(vendedor, caminho.substring(caminho.lastIndexOf('.') + 1), campos);
			texto(ex, 200, "OK");
		} else {
			texto(ex, 404, "Serviço desconhecido: " + caminho);
		}
	}

	/** A form's fields, URL-decoded; the app sends "%" as "<perc>". */
	private static Map<String, String> campos(String form) {
		Map<String, String> m = new LinkedHashMap<>();
		if (form == null || form.isEmpty())
			return m;
		for (String par : form.split("&")) {
			int i = par.indexOf('=');
			String nome = i < 0 ? par : par.substring(0, i);
			String valor = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
			m.put(URLDecoder.decode(nome, StandardCharsets.UTF_8), valor.replace("<perc>", "%"));
		}
		return m;
	}

	private String[] vendedor(String codigo) throws IOException {
		List<String> linhas = Files.readAllLines(new File(pasta, "vendedores.txt").toPath(), StandardCharsets.UTF_8);
		for (String linha : linhas) {
			String[] v = linha.split(";");
			if (v.length == 4 && v[0].equals(codigo))
				return v;
		}
		return null;
	}

	private static double versao(String apk) {
		return Double.parseDouble(apk.replace(".apk", ""));
	}

	private synchronized void guardar(String vendedor, String servico, Map<String, String> campos) throws IOException {
		File dir = new File(pasta, "recebidos/" + vendedor);
		dir.mkdirs();
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> c : campos.entrySet())
			sb.append(c.getKey()).append('=').append(c.getValue().replace("\n", " ")).append('\n');
		String nome = String.format("%04d-%s.txt", dir.list().length + 1, servico);
		Files.write(new File(dir, nome).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void texto(HttpExchange ex, int status, String texto) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		responder(ex, status, texto.getBytes(StandardCharsets.UTF_8));
	}

	private void responder(HttpExchange ex, int status, byte[] corpo) throws IOException {
		ex.sendResponseHeaders(status, corpo.length == 0 ? -1 : corpo.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(corpo);
		}
	}
}
