package torvitra.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
		String data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(DateTime.getNow() - minutosAtras * 60000L));
		starter._vsql.ExecNonQuery2("INSERT INTO pedido VALUES (?, 1, ?, '', ?, 'C001', '1', 'V', '01', 'R', 120.5, 'obs', '', 'CIF', 'A', 'T1', '30D', '', 'N', '1', '', '1', '2')",
				Common.ArrayToList(new Object[] {pedidoLocal, estoqueValidado, data}));
		for (int i = 1; i <= 2; i++)
			starter._vsql.ExecNonQuery2("INSERT INTO pedido_item VALUES (?, ?, 'P00' || ?, '10', '11', '3', NULL, 'N-Normal', 'C', '')",
					Common.ArrayToList(new Object[] {pedidoLocal, i, i}));
	}

	private static void visita() {
		starter._vsql.ExecNonQuery("INSERT INTO visitas VALUES ('C001', '16/12/2026', 'Fechado', '', '-22.9', '-47.06', '', '')");
	}

	/** The timer's tick, then the requests until every job has come back. */
	private static void cincoMinutos(int jobs) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		Apoio.esperar(() -> httputils2service._taskcounter == jobs && httputils2service._taskidtojob.getObject().isEmpty());
	}

	private static String campo(String pedido, String nome) {
		for (String linha : pedido.split("\n")) {
			if (linha.startsWith(nome + "="))
				return linha.substring(nome.length() + 1);
		}
		return null;
	}

	@Test
	public void aCadaCincoMinutosEnviaOsPedidosAntigosEAsVisitas() throws Exception {
		pedido("1", 120, 0);
		pedido("2", 5, 0);
		pedido("3", 5, 1);
		visita();
		cincoMinutos(2);

		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		assertEquals(1, recebidos.size());
		JSONArray pedidos = new JSONArray(campo(recebidos.get(0), "dados"));
		assertEquals(2, pedidos.length());
		assertEquals("1", pedidos.getJSONObject(0).getString("id_pedido"));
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
	public void foraDoHorarioNadaEEnviado() throws Exception {
		utils._set_parametro(starter.processBA, "USUARIO_ACESSO", "999");
		pedido("1", 120, 0);
		cincoMinutos(1);
		assertEquals(1, Apoio.contar("SELECT * FROM pedido WHERE onAndroid = 1"));
		assertTrue(Apoio.recebidos(app.pasta(), "101").isEmpty());
	}

	@Test
	public void umEnvioRecusadoMantemTudoPendente() throws Exception {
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
		starter._vtipousuario = 2;
		starter._vsql.ExecNonQuery("INSERT INTO pedido_aprovacao VALUES ('12', 'L'), ('34', 'N'), ('56', 'A')");
		cincoMinutos(2);
		List<String> recebidos = Apoio.recebidos(app.pasta(), "101");
		assertEquals("12,L;34,N;", campo(recebidos.get(0), "dados"));
		assertEquals("true", campo(recebidos.get(0), "aprovacao"));
		assertEquals(1, Apoio.contar("SELECT * FROM pedido_aprovacao"));
	}
}
