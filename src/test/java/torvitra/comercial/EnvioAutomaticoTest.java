/*
 * Checks the automatic sending that utilscomunicacaoservico runs on a timer. Each test puts
 * pending rows into the local tables and lets five minutes pass on the main looper so the timer
 * fires. It then waits until the given number of HTTP jobs has been submitted and all have come
 * back. Finally it reads what the server replacement kept and what is still pending. @Before sets
 * seller 101 and a TEMPO_TRANSMISSAO_PEDIDO of 30.
 */
package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

@RunWith(RobolectricTestRunner.class)
public class EnvioAutomaticoTest {
	@Rule
	public Apoio.AppComServidor app = new Apoio.AppComServidor();

	@Before
	public void iniciar() throws Exception {
		Apoio.configurar(app.endereco(), "101", "s3nha101");
		utils._set_parametro(starter.processBA, "TEMPO_TRANSMISSAO_PEDIDO", "30");
	}

	private static void pedido(String pedidoLocal, int minutosAtras, int estoqueValidado) throws Exception {
		// The order is dated minutosAtras before now. With the limit of 30, an order from 120
		// minutes ago is sent and one from 5 minutes ago waits, unless estoqueValidado is 1, as
		// orders 1, 2 and 3 of the first test show.
		String data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(DateTime.getNow() - minutosAtras * 60000L));
		starter._vsql.ExecNonQuery2("INSERT INTO pedido VALUES (?, 1, ?, '', ?, 'C001', '1', 'V', '01', 'R', 120.5, 'obs', '', 'CIF', 'A', 'T1', '30D', '', 'N', '1', '', '1', '2')",
				Common.ArrayToList(new Object[] {pedidoLocal, estoqueValidado, data}));
		// Each order gets two items, P001 and P002.
		for (int i = 1; i <= 2; i++)
			starter._vsql.ExecNonQuery2("INSERT INTO pedido_item VALUES (?, ?, 'P00' || ?, '10', '11', '3', NULL, 'N-Normal', 'C', '')",
					Common.ArrayToList(new Object[] {pedidoLocal, i, i}));
	}

	private static void visita() {
		starter._vsql.ExecNonQuery("INSERT INTO visitas VALUES ('C001', '16/12/2026', 'Fechado', '', '-22.9', '-47.06', '', '')");
	}

	private static void cincoMinutos(int jobs) throws Exception {
		cincoMinutos(jobs, () -> {});
	}

	/** The timer's tick, then the requests until every job has come back; durante runs once the last one is out. */
	private static void cincoMinutos(int jobs, Runnable durante) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		// The job count is 1 in the test where nothing is sent and 2 where a send follows the
		// first request.
		Apoio.esperar(() -> httputils2service._taskcounter == jobs);
		// durante runs while the last request is still out, so the rows it adds or changes show
		// what a send keeps.
		durante.run();
		Apoio.esperar(() -> httputils2service._taskidtojob.getObject().isEmpty());
	}

	private static void pesquisa() {
		starter._vsql.ExecNonQuery("INSERT INTO pesquisa_mercado VALUES ('2026-12-16', 'C001', 'P001', '[{\"CD_MARCA\":\"M1\",\"VALOR\":\"9.9\",\"DATAFAB\":\"01/12/2026\"}]')");
	}

	private static String campo(String pedido, String nome) {
		// A kept request has one "field=value" line per field; the first match wins, and a missing
		// field gives null.
		for (String linha : pedido.split("\n")) {
			if (linha.startsWith(nome + "="))
				return linha.substring(nome.length() + 1);
		}
		return null;
	}

	@Test
	public void aCadaCincoMinutosEnviaOsPedidosAntigosEAsVisitas() throws Exception {
		Files.writeString(app.pasta().resolve("vendedores.txt"), "101;s3nha&1+0%;00:00;23:59\n");
		Apoio.configurar(app.endereco(), "101", "s3nha&1+0%");
		pedido("1", 120, 0);
		// The "&", "+" and "%" in the observation must come back unchanged in the sent JSON.
		starter._vsql.ExecNonQuery("UPDATE pedido SET observacao = 'caixa & saco + 10%' WHERE pedidoLocal = '1'");
		pedido("2", 5, 0);
		pedido("3", 5, 1);
		visita();
		// started again, as a repeated broadcast starts it: still one run every five minutes
		Robolectric.buildService(utilscomunicacaoservico.class).create().startCommand(0, 4);
		cincoMinutos(2);

		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		assertEquals(1, recebidos.size());
		JSONArray pedidos = new JSONArray(campo(recebidos.get(0), "dados"));
		assertEquals(2, pedidos.length());
		// Orders 1 and 3 are sent in that order, while order 2, five minutes old and not
		// validated, stays pending.
		assertEquals("1", pedidos.getJSONObject(0).getString("id_pedido"));
		assertEquals("caixa & saco + 10%", pedidos.getJSONObject(0).getString("observacao"));
		assertEquals(2, pedidos.getJSONObject(0).getJSONArray("itens").length());
		assertEquals("N", pedidos.getJSONObject(0).getJSONArray("itens").getJSONObject(0).getString("situacao"));
		assertEquals("3", pedidos.getJSONObject(1).getString("id_pedido"));
		assertEquals(1, new JSONArray(campo(recebidos.get(0), "visitas")).length());
		assertEquals("2", campo(recebidos.get(0), "quantidadepedidos"));
		assertEquals(1, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1 AND pedidoLocal = '2'"));
		assertEquals(0, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1 AND pedidoLocal <> '2'"));
		assertEquals(0, Apoio.contar("SELECT * FROM visitas WHERE enviado <> 'E'"));
	}

	@Test
	public void semPedidosEnviaAsVisitasEGuardaOQueChegaDuranteOEnvio() throws Exception {
		visita();
		pesquisa();
		cincoMinutos(2, () -> {
			visita();
			pesquisa();
		});
		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		assertEquals(1, recebidos.size());
		assertEquals(1, new JSONArray(campo(recebidos.get(0), "visitas")).length());
		assertEquals(1, new JSONArray(campo(recebidos.get(0), "pesquisas")).length());
		// The visit and survey added during the send stay pending, while the sent ones are marked
		// or removed.
		assertEquals(1, Apoio.contar("SELECT * FROM visitas WHERE enviado <> 'E'"));
		assertEquals(1, Apoio.contar("SELECT * FROM pesquisa_mercado"));
	}

	@Test
	public void foraDoHorarioNadaEEnviado() throws Exception {
		// The parameter now names seller 999 while the configuration row keeps 101, so only one
		// request goes out and the order stays pending.
		utils._set_parametro(starter.processBA, "USUARIO_ACESSO", "999");
		pedido("1", 120, 0);
		cincoMinutos(1);
		assertEquals(1, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1"));
		assertTrue(Apoio.recebidos(app.pasta(), "101").isEmpty());
	}

	@Test
	public void umEnvioRecusadoMantemTudoPendente() throws Exception {
		// The server refuses the wrong password, so the order and the visit stay pending.
		starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET DS_SENHA = 'errada'");
		pedido("1", 120, 0);
		visita();
		cincoMinutos(2);
		assertEquals(1, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1"));
		assertEquals(1, Apoio.contar("SELECT * FROM visitas WHERE enviado <> 'E'"));
		assertTrue(Apoio.recebidos(app.pasta(), "101").isEmpty());
	}

	@Test
	public void oAprovadorEnviaOsStatusEApagaOsEnviados() throws Exception {
		// User type 2 makes the service send the pedido_aprovacao statuses.
		starter._vtipousuario = 2;
		starter._vsql.ExecNonQuery("INSERT INTO pedido_aprovacao VALUES ('12', 'L'), ('34', 'N'), ('56', 'A')");
		cincoMinutos(2, () -> {
			starter._vsql.ExecNonQuery("INSERT INTO pedido_aprovacao VALUES ('78', 'L')");
			starter._vsql.ExecNonQuery("UPDATE pedido_aprovacao SET status = 'N' WHERE pedidoLocal = '56'");
		});
		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		// Only the rows with status L or N are sent, as "id,status;" pairs, so row 56 with A is
		// left out.
		assertEquals("12,L;34,N;", campo(recebidos.get(0), "dados"));
		assertEquals("true", campo(recebidos.get(0), "aprovacao"));
		// The sent rows 12 and 34 are deleted, while row 56, set to N during the send, and the new
		// row 78 remain.
		assertEquals(2, Apoio.contar("SELECT * FROM pedido_aprovacao WHERE pedidoLocal IN ('56', '78')"));
		assertEquals(2, Apoio.contar("SELECT * FROM pedido_aprovacao"));
	}
}
