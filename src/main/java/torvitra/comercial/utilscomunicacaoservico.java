/*
 * Runs a background Android service that, on each timer tick, posts the configured user to a
 * validation endpoint and, when the reply allows it, exports pending rows from the local SQLite
 * database to a server. The Service lifecycle methods build one process-wide BA context and route
 * create, start and destroy to the _service_create, _service_start and _service_destroy subs,
 * while the nested receiver starts the service from a broadcast. _service_start arms the shared
 * timer, whose tick calls _conectar_envio with "T", which may in turn call _exportar. Both are
 * resumable state machines that suspend at each HTTP request and resume when the job's jobdone
 * event arrives. They read settings and the database through mostCurrent's module fields.
 */
package torvitra.comercial;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

public class utilscomunicacaoservico extends Service {
	/**
	 * Starts the service from a broadcast: the received intent is attached as the
	 * "b4a_internal_intent" extra of an explicit intent for utilscomunicacaoservico and handed to
	 * ServiceHelper.StarterHelper, so the original intent travels with the start request.
	 */
	public static class utilscomunicacaoservico_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (utilscomunicacaoservico) OnReceive **");
            Intent in = new Intent(context, utilscomunicacaoservico.class);
            // A null broadcast intent still starts the service, only without the extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
	}
    @Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
    @Override
    public void onCreate() {
        super.onCreate();
        // The resumable subs reach settings and the database through parent.mostCurrent, so this
        // must be set before any start event runs.
        mostCurrent = this;
        // processBA is static, so it is built only on the first creation in a process; a later
        // re-creation reuses it and skips the global setup below.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "torvitra.comercial", "torvitra.comercial.utilscomunicacaoservico");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Runs main.initializeProcessGlobals by reflection so the other modules' globals
                // exist before any event fires; any failure aborts creation with a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Indexes this class's subs by name; handleStart looks up service_start in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
		// A new ServiceHelper is made for every service instance, even when processBA is reused.
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "torvitra.comercial.utilscomunicacaoservico", processBA, _service, Common.Density);
		}
        // service_create is raised here only when StarterHelper allows starting now; otherwise the
        // deferred runnable in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (utilscomunicacaoservico) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy start callback is routed to onStartCommand with zero flags and id, so both
		// entry points share one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int  onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper cannot run handleStart right away, the work is queued with
    	// addWaitForLayout; the queued runnable raises service_create first, because onCreate
    	// skipped it, then handles the start and finally removes the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {

			@Override
			public void run() {
				handleStart(intent);
			}
    	})) {
    		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				
				@Override
				public void run() {
					// Mirrors the immediate path in onCreate: the context is marked active before
					// service_create is raised.
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (utilscomunicacaoservico) Create **");
			        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
    	}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
		// START_NOT_STICKY: if the system kills the process, the service is not recreated until
		// something starts it again, for example the receiver above.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (utilscomunicacaoservico) Start **");
    	// The handler comes from the sub table loaded in onCreate; with no service_start sub, the
    	// start is only logged.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A handler that declares a parameter receives the start intent wrapped by
    		// handleStartIntent, and a parameterless one is raised with no arguments;
    		// _service_start takes an IntentWrapper, so the first branch applies.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (utilscomunicacaoservico) Destroy **");
        // service_destroy is raised before the references are cleared, so its handler still sees
        // processBA.service and mostCurrent.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// From here until the next onCreate, parent.mostCurrent in the resumable subs is null.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Instance used by the static subs; set in onCreate and cleared in onDestroy.
 */
static utilscomunicacaoservico mostCurrent;
/**
 * Process-wide runtime context shared by every service instance and by the resumable subs; created
 * once in onCreate and not reset in this class.
 */
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public static long _vintervalo = 0L;
/**
 * Static, so one timer serves the whole process across service restarts; _process_globals creates
 * it uninitialized and _service_start initializes it.
 */
public static Timer _vtimer = null;
public torvitra.comercial.main _main = null;
public torvitra.comercial.starter _starter = null;
public torvitra.comercial.digitacaopedido _digitacaopedido = null;
public torvitra.comercial.utils _utils = null;
public torvitra.comercial.utilsatualizaversao _utilsatualizaversao = null;
public torvitra.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public torvitra.comercial.consultaestoque _consultaestoque = null;
public torvitra.comercial.charts _charts = null;
public torvitra.comercial.consultaaprovacao _consultaaprovacao = null;
public torvitra.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public torvitra.comercial.consultadashboard _consultadashboard = null;
public torvitra.comercial.consultaflex _consultaflex = null;
public torvitra.comercial.consultamensagem _consultamensagem = null;
public torvitra.comercial.consultameta _consultameta = null;
public torvitra.comercial.consultamix _consultamix = null;
public torvitra.comercial.consultanotasfiscais _consultanotasfiscais = null;
public torvitra.comercial.consultapedidos _consultapedidos = null;
public torvitra.comercial.consultapedidositem _consultapedidositem = null;
public torvitra.comercial.consultaresumo _consultaresumo = null;
public torvitra.comercial.consultaresumopedidos _consultaresumopedidos = null;
public torvitra.comercial.consultarotamapa _consultarotamapa = null;
public torvitra.comercial.consultatitulosaberto _consultatitulosaberto = null;
public torvitra.comercial.consultaultimascompras _consultaultimascompras = null;
public torvitra.comercial.dateutils _dateutils = null;
public torvitra.comercial.dbutils _dbutils = null;
public torvitra.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public torvitra.comercial.digitacaoclientesolicitacao _digitacaoclientesolicitacao = null;
public torvitra.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public torvitra.comercial.digitacaopesquisa _digitacaopesquisa = null;
public torvitra.comercial.digitacaopesquisa1 _digitacaopesquisa1 = null;
public torvitra.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public torvitra.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public torvitra.comercial.locationservice _locationservice = null;
public torvitra.comercial.menuclienteselecionado _menuclienteselecionado = null;
public torvitra.comercial.menuclienteslista _menuclienteslista = null;
public torvitra.comercial.menuconsultas _menuconsultas = null;
public torvitra.comercial.notificationservice _notificationservice = null;
public torvitra.comercial.notify _notify = null;
public torvitra.comercial.utilsconfiguracao _utilsconfiguracao = null;
public torvitra.comercial.verdados _verdados = null;
public torvitra.comercial.httputils2service _httputils2service = null;
private ServiceHelper _service;
 /**
  * Returns the class passed as the target module to every httpjob._initialize below.
  */
 public static Class<?> getObject() {
		return utilscomunicacaoservico.class;
	}
/**
 * parent is null here, which still works because mostCurrent is static: Java resolves
 * parent.mostCurrent without dereferencing parent. resume runs synchronously up to the first
 * WaitFor or the end, and the returned wrapper lets a caller wait for the result.
 */
public static Common.ResumableSubWrapper _exportar(String _vtipo) throws Exception{
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null, _vtipo);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same pattern as _exportar, for the validate-then-export pass.
 */
public static Common.ResumableSubWrapper _conectar_envio(String _vtipo) throws Exception{
ResumableSub_Conectar_Envio rsub = new ResumableSub_Conectar_Envio(null, _vtipo);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static void _jobdone(httpjob _j) throws Exception{
}
/**
 * The Timer made here stays uninitialized until _service_start gives it an interval and event
 * name.
 */
public static String  _process_globals() throws Exception{
_vintervalo = (long) (0);
_vtimer = new Timer();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * The timer fires every 300000 ms (5 × 60 × 1000), and each tick runs a connect-and-export pass.
 * The process has one timer: a later start finds it running.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
if (_vtimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// 5 minutos
_vtimer.Initialize(processBA,"vTimer1",(long) (5*60*1000));
 };
// Runs on every start whether or not the timer was just initialized.
_vtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Raised by the timer initialized with event name "vTimer1". The "T" argument makes _exportar
 * apply the age rule to orders and makes the form-open check in _conectar_envio skip the export.
 */
public static String  _vtimer1_tick() throws Exception{
// The wrapper is not awaited, so the tick returns as soon as the first HTTP request is posted.
_conectar_envio("T");
return "";
}
/**
 * State machine for the validate-then-export pass: each case does one step and sets the next
 * state, and resume returns only when it suspends at the HTTP wait or finishes.
 */
public static class ResumableSub_Conectar_Envio extends BA.ResumableSub {
public ResumableSub_Conectar_Envio(torvitra.comercial.utilscomunicacaoservico parent,String _vtipo) {
this.parent = parent;
this._vtipo = _vtipo;
}
torvitra.comercial.utilscomunicacaoservico parent;
String _vtipo;
/**
 * Returned at the end and never changed from "", while the no-user exit returns "OK" instead.
 */
String _vret = "";
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each loop pass runs one case. "if (true) break" leaves the switch so the loop re-enters with
    // the new state, and state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_vret = "";
if (true) break;

case 1:
this.state = 6;
// With no USUARIO_ACESSO configured, nothing is posted and the sub returns "OK" at once.
if (parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO").equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, "OK");
return;

case 6:
this.state = 7;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
// 2,5 minutos
_j._getrequest().setTimeout((int) (150000));
// The endpoint is the ENDERECO_ACESSO value with "EXT.ValidarHorario" appended directly; no
// separator is added.
_j._poststring(parent.mostCurrent._utils._get_parametro(processBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO"));
// Suspends until the jobdone event for _j arrives; resume is then called again in state 19 with
// the finished job as result[0].
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 19;
return;

case 19:
this.state = 7;
_j = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
// On a failed request nothing is exported, and control goes straight to the release and return in
// state 18.
if (_j._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_vresposta = _j._getstring();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 10:
this.state = 17;
// Only the exact body "true" allows the export; "True", "true" followed by a newline, or any other
// text ends the pass without exporting.
if (_vresposta.equals("true")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_j._release();
if (true) break;

case 13:
this.state = 16;
// Com o formulário de pedido aberto, só exporta quando o envio vem do pedido ("P")
if (parent.mostCurrent._utils._get_parametro(processBA,"FORM_PEDIDO_CARREGADO").equals("S") && !_vtipo.equals("P")) { 
if (true) break;
}
this.state = 15;
if (true) break;

case 15:
this.state = 16;
// Started without awaiting it: _exportar runs until its own first request and this sub then
// finishes, so the "" it returns says nothing about the export outcome.
_exportar(_vtipo);
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = -1;
// Reached on every path after the request, including a failed request and a skipped export.
_j._release();
Common.ReturnFromResumableSub(this, _vret);
return;
            }
        }
    }
}
/**
 * Export pass: reads unsent rows, builds JSON lists, posts them, and on success marks or deletes
 * what was sent. It returns 0 on each early exit (no connection, nothing pending, or a caught
 * error) and null when it runs to the end.
 */
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(torvitra.comercial.utilscomunicacaoservico parent,String _vtipo) {
this.parent = parent;
this._vtipo = _vtipo;
}
torvitra.comercial.utilscomunicacaoservico parent;
String _vtipo;
/**
 * Counter bounds for each For loop; the loop-control states at the end of resume compare the
 * counter against these.
 */
int stepPedidos;
int limitPedidos;
int stepItens;
int limitItens;
int stepVisitas;
int limitVisitas;
int stepPesquisa;
int limitPesquisa;
int stepDados;
int limitDados;
int stepAprovacao;
int limitAprovacao;
boolean _vconectado = false;
Phone _vfonestatus = null;
String _vusuariocodigo = "";
String _vusuariosenha = "";
String _vendacesso = "";
SQL.CursorWrapper _vcursorpedidos = null;
SQL.CursorWrapper _vcursorvisitas = null;
SQL.CursorWrapper _vcursorpesquisa = null;
SQL.CursorWrapper _vcursorpedidosaprovacao = null;
List _vlistexportacao = null;
List _vlistexportacaopesquisa = null;
List _vlistexportacaovisita = null;
long _vdatelong = 0L;
SQL.CursorWrapper _vcursorcnx = null;
dateutils._period _vdiferenca = null;
long _vhora = 0L;
int _n = 0;
String _x = "";
int _vtotalminutos = 0;
int _vminutosparam = 0;
String _vdtpedido = "";
Map _mapapedido = null;
SQL.CursorWrapper _vcursoritens = null;
List _listaitens = null;
int _i = 0;
Map _mapaitem = null;
String _vdtent = "";
String _vquantkg = "";
Map _mapavisita = null;
Map _mapapesquisa = null;
JSONParser _vjson = null;
Map _vmap1 = null;
Map _vmap2 = null;
List _list1 = null;
int _y = 0;
String _vret = "";
JSONParser.JSONGenerator _jsongenerator = null;
JSONParser.JSONGenerator _jsongeneratorvisita = null;
JSONParser.JSONGenerator _jsongeneratorpesquisa = null;
httpjob _j = null;
String _updatepedidos = "";
String _vret2 = "";
httpjob _j2 = null;
/**
 * MAX(rowid) values captured before posting; they bound the rows that are marked or deleted after
 * a successful request.
 */
String _vultimavisita = "";
String _vultimapesquisa = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_vconectado = false;
_vfonestatus = new anywheresoftware.b4a.phone.Phone();
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
_vcursorpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorvisitas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpesquisa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpedidosaprovacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vlistexportacao = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaopesquisa = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisita = new anywheresoftware.b4a.objects.collections.List();
_vdatelong = (long) (0);
_vconectado = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 4;
// Counts as connected when mobile data reports CONNECTED or the wifi_on system setting is "1";
// with neither, the pass returns 0 before touching the database.
if (_vfonestatus.GetDataState().equals("CONNECTED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 7;
if (_vfonestatus.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 10;
if (_vconectado==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this, 0);
return;

case 10:
this.state = 11;
_vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first CONFIGURACOES row is read, for the user code, the password and the endpoint.
_vcursorcnx.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES")));
_vcursorcnx.setPosition((int) (0));
_vusuariocodigo = _vcursorcnx.GetString("CD_USUARIO");
_vusuariosenha = _vcursorcnx.GetString("DS_SENHA");
if (true) break;

case 11:
this.state = 16;
// ID_AMBIENTE "N" selects END_ACESSO as the base address; any other value selects END_AMBIENTE.
if (_vcursorcnx.GetString("ID_AMBIENTE").equals("N")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_ACESSO");
if (true) break;

case 15:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_AMBIENTE");
if (true) break;

case 16:
this.state = 17;
_vcursorcnx.Close();
if (true) break;

case 17:
this.state = 22;
if (parent.mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._starter._vsql.Initialize(parent.mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 22:
this.state = 23;
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
_vlistexportacaopesquisa.Initialize();
// Four pending sets are read: visits not yet marked 'E', every survey row, orders with onAndroid =
// 1, and approval rows with status L or N.
_vcursorvisitas.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado <> 'E'")));
_vcursorpesquisa.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado")));
_vcursorpedidos.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
_vcursorpedidosaprovacao.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status='L' or status ='N'")));
_vultimavisita = parent.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT MAX(rowid) FROM visitas");
_vultimapesquisa = parent.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT MAX(rowid) FROM pesquisa_mercado");
if (true) break;

case 23:
this.state = 26;
// When all four sets are empty, the pass returns 0 without posting anything.
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0 && _vcursorpesquisa.getRowCount()==0 && _vcursorpedidosaprovacao.getRowCount()==0) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
Common.ReturnFromResumableSub(this, 0);
return;

case 26:
this.state = 144;
// _vtipousuario 1 takes the order, visit and survey export; values above 1 take the approval
// export at state 124; 0 or below ends with nothing sent.
if (parent.mostCurrent._starter._vtipousuario==1) { 
this.state = 28;
}else if (parent.mostCurrent._starter._vtipousuario>1) {
this.state = 124;
}if (true) break;

case 28:
this.state = 29;
_vcursorpedidos.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1 OR (estoqueValidado=1 AND onAndroid=1)")));
parent.mostCurrent._starter._vsql.BeginTransaction();
// Clears envioAutomatico on every order first, so after the loop only orders packed in this pass
// carry 'S'; the success update at state 111 then clears onAndroid only for those.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set envioAutomatico = ''");
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
if (true) break;

case 29:
this.state = 54;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
DateTime.setDateFormat("dd/MM/yyyy");
_vdiferenca = new dateutils._period();
_vhora = (long) (0);
if (true) break;

case 32:
this.state = 53;
this.stepPedidos = 1;
// With 3 rows, limit is 2 and _n takes 0, 1 and 2; with 0 rows, the loop test exits at once.
this.limitPedidos = (int) (_vcursorpedidos.getRowCount()-1);
_n = (int) (0) ;
this.state = 145;
if (true) break;

case 34:
this.state = 35;
_vcursorpedidos.setPosition(_n);
_x = _vcursorpedidos.GetString("dataPedidoLocal");
// dataPedidoLocal is split at its first space into a date, parsed with dd/MM/yyyy, and the time
// part; the result is the tick value whose age in minutes is computed next.
_vhora = DateTime.DateTimeParse(_x.substring((int) (0),_x.indexOf(" ")),_x.substring((int) (_x.indexOf(" ")+1)));
_vdiferenca = parent.mostCurrent._dateutils._periodbetween(processBA,_vhora,DateTime.getNow());
// 1 h 20 min gives 80, and 1 day 0 h 10 min gives 1450.
_vtotalminutos = (int) (_vdiferenca.Days*24*60+_vdiferenca.Hours*60+_vdiferenca.Minutes);
// TEMPO_TRANSMISSAO_PEDIDO is parsed as a double and truncated, so "30.9" gives 30.
_vminutosparam = (int) (Double.parseDouble(parent.mostCurrent._utils._get_parametro(processBA,"TEMPO_TRANSMISSAO_PEDIDO")));
anywheresoftware.b4a.keywords.Common.LogImpl("19437269","Est:"+BA.NumberToString(_vcursorpedidos.GetInt("estoqueValidado")),0);
if (true) break;

case 35:
this.state = 52;
// An order is packed when it is older than the parameter on a timer pass ("T"), or whenever
// estoqueValidado is 1. With a parameter of 30, a 45-minute-old order goes on a "T" pass but not
// on a "P" pass unless estoqueValidado is 1, and an order exactly 30 minutes old waits.
if ((_vtotalminutos>_vminutosparam && _vtipo.equals("T")) || _vcursorpedidos.GetInt("estoqueValidado")==1) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 51;
// An error while building this order jumps to state 50, which ends the whole pass with 0; orders
// already gathered are not posted, and their 'S' marks, already committed, stay set.
this.catchState = 50;
this.state = 40;
if (true) break;

case 40:
this.state = 41;
this.catchState = 50;
_vdtpedido = "";
_mapapedido = new anywheresoftware.b4a.objects.collections.Map();
_mapapedido.Initialize();
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
// The first 10 characters are the date and the trimmed rest is the time; the value is rewritten as
// dd/MM/yyyy HH:mm:ss for the payload.
_vdatelong = DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (0),(int) (10)),_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (10)).trim());
_vdtpedido = DateTime.Date(_vdatelong)+" "+DateTime.Time(_vdatelong);
_mapapedido.Put((Object)("cliente"),(Object)(_vcursorpedidos.GetString("cliente").trim()));
_mapapedido.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapapedido.Put((Object)("operacaoVenda"),(Object)(_vcursorpedidos.GetString("operacaoVenda").trim()));
_mapapedido.Put((Object)("filial"),(Object)(_vcursorpedidos.GetString("filial").trim()));
_mapapedido.Put((Object)("ies_finalidade"),(Object)(_vcursorpedidos.GetString("ies_finalidade").trim()));
_mapapedido.Put((Object)("vendedor"),(Object)(_vusuariocodigo));
_mapapedido.Put((Object)("dataPedidoLocal"),(Object)(_vdtpedido));
_mapapedido.Put((Object)("totalPedido"),(Object)(_vcursorpedidos.GetString("totalPedido").trim()));
_mapapedido.Put((Object)("observacao"),(Object)(_vcursorpedidos.GetString("observacao").trim()));
_mapapedido.Put((Object)("ordemFornecimento"),(Object)(_vcursorpedidos.GetString("ordemFornecimento").trim()));
_mapapedido.Put((Object)("frete"),(Object)(_vcursorpedidos.GetString("frete").trim()));
_mapapedido.Put((Object)("status"),(Object)(_vcursorpedidos.GetString("status").trim()));
_mapapedido.Put((Object)("tabelaPreco"),(Object)(_vcursorpedidos.GetString("tabelaPreco").trim()));
_mapapedido.Put((Object)("condicaoPagto"),(Object)(_vcursorpedidos.GetString("condicaoPagto").trim()));
_mapapedido.Put((Object)("motivoBloqueio"),(Object)(_vcursorpedidos.GetString("motivoBloqueio").trim()));
_mapapedido.Put((Object)("tipo"),(Object)(_vcursorpedidos.GetString("tipoPedido").trim()));
_mapapedido.Put((Object)("idEndereco"),(Object)(_vcursorpedidos.GetString("idEndereco").trim()));
_mapapedido.Put((Object)("prazoEntrega"),(Object)(_vcursorpedidos.GetString("dataEmbarque").trim()));
_mapapedido.Put((Object)("idCondFat"),(Object)(_vcursorpedidos.GetString("idCondFat").trim()));
_mapapedido.Put((Object)("idFormaPgto"),(Object)(_vcursorpedidos.GetString("id_formaPg").trim()));
_mapapedido.Put((Object)("id_pedido"),(Object)(_vcursorpedidos.GetString("pedidoLocal").trim()));
_vcursoritens = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Items are matched on the trimmed pedidoLocal of the current order.
_vcursoritens.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM pedido_item WHERE pedidoLocal=?", new String[] {_vcursorpedidos.GetString("pedidoLocal").trim()})));
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 41:
this.state = 48;
this.stepItens = 1;
this.limitItens = (int) (_vcursoritens.getRowCount()-1);
_i = (int) (0) ;
this.state = 147;
if (true) break;

case 43:
this.state = 44;
_mapaitem = new anywheresoftware.b4a.objects.collections.Map();
_mapaitem.Initialize();
_vdtent = "";
_vcursoritens.setPosition(_i);
_vdtent = "";
_vquantkg = "";
if (true) break;

case 44:
this.state = 47;
// A null quantidadeKG is sent as an empty string instead of being trimmed.
if (_vcursoritens.GetString("quantidadeKG")!= null) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_vquantkg = _vcursoritens.GetString("quantidadeKG").trim();
if (true) break;

case 47:
this.state = 148;
_mapaitem.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapaitem.Put((Object)("sequencia"),(Object)(_vcursoritens.GetString("sequencia").trim()));
_mapaitem.Put((Object)("produto"),(Object)(_vcursoritens.GetString("produto").trim()));
_mapaitem.Put((Object)("preco"),(Object)(_vcursoritens.GetString("preco").trim()));
_mapaitem.Put((Object)("precoBase"),(Object)(_vcursoritens.GetString("precoBase").trim()));
_mapaitem.Put((Object)("quantidade"),(Object)(_vcursoritens.GetString("quantidade").trim()));
_mapaitem.Put((Object)("quantidadeKG"),(Object)(_vquantkg));
_mapaitem.Put((Object)("prazoVencimento"),(Object)(_vdtent));
// Only the text before the first "-" of situacao is sent; for example, "A-xyz" gives "A".
_mapaitem.Put((Object)("situacao"),(Object)(_vcursoritens.GetString("situacao").substring((int) (0),_vcursoritens.GetString("situacao").indexOf("-"))));
_mapaitem.Put((Object)("idEncarte"),(Object)(_vcursoritens.GetString("congeladoResfriado")));
_mapaitem.Put((Object)("observacao"),(Object)(_vcursoritens.GetString("obs").trim()));
_listaitens.Add((Object)(_mapaitem.getObject()));
if (true) break;

case 48:
this.state = 51;
_mapapedido.Put((Object)("itens"),(Object)(_listaitens.getObject()));
_vlistexportacao.Add((Object)(_mapapedido.getObject()));
parent.mostCurrent._starter._vsql.BeginTransaction();
// Each packed order is marked 'S' in its own committed transaction, matched on trimmed
// pedidoLocal.
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido set envioAutomatico = 'S' WHERE TRIM(pedidoLocal) = ?", Common.ArrayToList(new Object[] {_vcursorpedidos.GetString("pedidoLocal").trim()}));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
if (true) break;

case 50:
this.state = 51;
this.catchState = 0;
Common.ReturnFromResumableSub(this, 0);
return;

case 51:
this.state = 52;
this.catchState = 0;
if (true) break;

case 52:
this.state = 146;
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 67;
if (_vcursorvisitas.getRowCount()>0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 66;
this.stepVisitas = 1;
this.limitVisitas = (int) (_vcursorvisitas.getRowCount()-1);
_n = (int) (0) ;
this.state = 149;
if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 65;
// A failure while reading any visit ends the pass with 0 through state 64, so nothing is posted.
this.catchState = 64;
this.state = 62;
if (true) break;

case 62:
this.state = 65;
this.catchState = 64;
_mapavisita = new anywheresoftware.b4a.objects.collections.Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
_mapavisita.Put((Object)("cliente"),(Object)(_vcursorvisitas.GetString("cliente").trim()));
_mapavisita.Put((Object)("data"),(Object)(_vcursorvisitas.GetString("data").trim()));
_mapavisita.Put((Object)("motivo"),(Object)(_vcursorvisitas.GetString("motivo").trim()));
_mapavisita.Put((Object)("id_pedido"),(Object)(_vcursorvisitas.GetString("pedido").trim()));
_mapavisita.Put((Object)("latitude"),(Object)(_vcursorvisitas.GetString("latitude").trim()));
_mapavisita.Put((Object)("longitude"),(Object)(_vcursorvisitas.GetString("longitude").trim()));
_mapavisita.Put((Object)("observacao"),(Object)(_vcursorvisitas.GetString("observacao").trim()));
_vlistexportacaovisita.Add((Object)(_mapavisita.getObject()));
if (true) break;

case 64:
this.state = 65;
this.catchState = 0;
Common.ReturnFromResumableSub(this, 0);
return;

case 65:
this.state = 150;
this.catchState = 0;
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
this.state = 84;
if (_vcursorpesquisa.getRowCount()>0) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 83;
this.stepPesquisa = 1;
this.limitPesquisa = (int) (_vcursorpesquisa.getRowCount()-1);
_n = (int) (0) ;
this.state = 151;
if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 82;
this.catchState = 81;
this.state = 75;
if (true) break;

case 75:
this.state = 76;
this.catchState = 81;
_vcursorpesquisa.setPosition(_n);
_mapapesquisa = new anywheresoftware.b4a.objects.collections.Map();
_mapapesquisa.Initialize();
_vcursorpesquisa.setPosition(_n);
// Survey dates stored as yyyy-MM-dd are sent as dd/MM/yyyy.
_mapapesquisa.Put((Object)("data"),(Object)(parent.mostCurrent._utils._convertdate(processBA,_vcursorpesquisa.GetString("data").trim(),"yyyy-MM-dd","dd/MM/yyyy")));
_mapapesquisa.Put((Object)("cliente"),(Object)(_vcursorpesquisa.GetString("cliente").trim()));
_mapapesquisa.Put((Object)("produto"),(Object)(_vcursorpesquisa.GetString("produto").trim()));
_vjson = new anywheresoftware.b4a.objects.collections.JSONParser();
_vmap1 = new anywheresoftware.b4a.objects.collections.Map();
_vmap2 = new anywheresoftware.b4a.objects.collections.Map();
_list1 = new anywheresoftware.b4a.objects.collections.List();
// The dados column is parsed as a JSON array of objects, and each object's CD_MARCA, VALOR and
// DATAFAB become marca, preco and datafab; a parse failure goes to state 81 and ends the pass with
// 0.
_vjson.Initialize(_vcursorpesquisa.GetString("dados"));
_list1 = _vjson.NextArray();
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 76:
this.state = 79;
this.stepDados = 1;
this.limitDados = (int) (_list1.getSize()-1);
_y = (int) (0) ;
this.state = 153;
if (true) break;

case 78:
this.state = 154;
// Each array element is wrapped as a Map so its keys can be read.
_vmap1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get(_y))));
_vmap2.Initialize();
_vmap2.Put((Object)("marca"),(Object)(_vmap1.Get((Object)("CD_MARCA"))));
_vmap2.Put((Object)("preco"),(Object)(_vmap1.Get((Object)("VALOR"))));
_vmap2.Put((Object)("datafab"),(Object)(_vmap1.Get((Object)("DATAFAB"))));
_listaitens.Add((Object)(_vmap2.getObject()));
if (true) break;

case 79:
this.state = 82;
_mapapesquisa.Put((Object)("dadospesquisa"),(Object)(_listaitens.getObject()));
_vlistexportacaopesquisa.Add((Object)(_mapapesquisa.getObject()));
if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
Common.ReturnFromResumableSub(this, 0);
return;

case 82:
this.state = 152;
this.catchState = 0;
if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 122;
// Nothing is posted unless at least one list has entries, for example when no order has reached
// the time limit and there are no visits or surveys; pending approval rows alone do not cause a
// post on this path.
if (_vlistexportacao.getSize()>0 || _vlistexportacaovisita.getSize()>0 || _vlistexportacaopesquisa.getSize()>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_vret = "";
// Form-style body; each value is URL-encoded, with "%" sent as "<perc>".
_vret = "vendedor="+parent.mostCurrent._utils._codificar(processBA,_vusuariocodigo);
_vret = _vret+"&senha="+parent.mostCurrent._utils._codificar(processBA,_vusuariosenha);
// quantidadepedidos counts only the packed orders; visits and surveys travel in their own fields.
_vret = _vret+"&versao="+parent.mostCurrent._starter._vappversao;
_vret = _vret+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
if (true) break;

case 87:
this.state = 90;
// Each JSON field is added only when its list is non-empty, so the server may receive any subset
// of dados, visitas and pesquisas.
if (_vlistexportacao.getSize()>0) { 
this.state = 89;
}if (true) break;

case 89:
this.state = 90;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
_vret = _vret+"&dados="+parent.mostCurrent._utils._codificar(processBA,_jsongenerator.ToString());
if (true) break;

case 90:
this.state = 93;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_jsongeneratorvisita = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_vret = _vret+"&visitas="+parent.mostCurrent._utils._codificar(processBA,_jsongeneratorvisita.ToString());
if (true) break;

case 93:
this.state = 96;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
_jsongeneratorpesquisa = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorpesquisa.Initialize2(_vlistexportacaopesquisa);
_vret = _vret+"&pesquisas="+parent.mostCurrent._utils._codificar(processBA,_jsongeneratorpesquisa.ToString());
if (true) break;

case 96:
this.state = 105;
// The local copy is written only when external storage is writable; the file name is the current
// date and time with "/" and ":" replaced by "-", ending in .TXT.
if (File.getExternalWritable()) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
this.state = 104;
if (File.Exists(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 101;
}if (true) break;

case 101:
this.state = 104;
File.MakeDir(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS");
if (true) break;

case 104:
this.state = 105;
// Cópia da requisição enviada, gravada sem a senha
File.WriteString(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal("")+"/PEDIDOS_ENVIADOS",DateTime.Date(DateTime.getNow()).replace("/","-")+"-"+DateTime.Time(DateTime.getNow()).replace(":","-")+".TXT",_vendacesso+"Android.ExportarDados?"+_vret.replace("&senha="+parent.mostCurrent._utils._codificar(processBA,_vusuariosenha),"&senha=***"));
if (true) break;

case 105:
this.state = 106;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
// 2,5 minutos
_j._getrequest().setTimeout((int) (150000));
// Posted to the environment address chosen earlier, with "Android.ExportarDados" appended.
_j._poststring(_vendacesso+"Android.ExportarDados",_vret);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 155;
return;

case 155:
this.state = 106;
_j = (httpjob) result[0];
if (true) break;

case 106:
this.state = 121;
// Only the job's success flag decides the outcome; the response body is not read. On failure no
// row changes, so the same data is sent again on a later pass.
if (_j._success) { 
this.state = 108;
}else {
this.state = 120;
}if (true) break;

case 108:
this.state = 109;
// The three success updates share one transaction, so they are committed together.
parent.mostCurrent._starter._vsql.BeginTransaction();
if (true) break;

case 109:
this.state = 112;
if (_vlistexportacao.getSize()>0) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 112;
// Clears onAndroid only for orders marked 'S' in this pass; orders held back by the age rule keep
// onAndroid = 1.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set onAndroid = 0 where onAndroid = 1 and envioAutomatico = 'S'");
if (true) break;

case 112:
this.state = 115;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 114;
}if (true) break;

case 114:
this.state = 115;
// Marks the rows read for this request; a visit recorded while the request was out stays pending.
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE visitas set enviado = 'E' WHERE rowid <= ?", Common.ArrayToList(new Object[] {_vultimavisita}));
if (true) break;

case 115:
this.state = 118;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 117;
}if (true) break;

case 117:
this.state = 118;
// Deletes the surveys that were posted; one saved while the request was out stays.
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM pesquisa_mercado WHERE rowid <= ?", Common.ArrayToList(new Object[] {_vultimapesquisa}));
if (true) break;

case 118:
this.state = 121;
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release();
if (true) break;

case 120:
this.state = 121;
_j._release();
if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
this.state = 144;
if (true) break;

case 124:
this.state = 125;
_updatepedidos = "";
// Approval rows are read again here, replacing the cursor filled at state 22.
_vcursorpedidosaprovacao.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'")));
if (true) break;

case 125:
this.state = 134;
if (_vcursorpedidosaprovacao.getRowCount()>0) { 
this.state = 127;
}else {
this.state = 133;
}if (true) break;

case 127:
this.state = 128;
if (true) break;

case 128:
this.state = 131;
this.stepAprovacao = 1;
this.limitAprovacao = (int) (_vcursorpedidosaprovacao.getRowCount()-1);
_n = (int) (0) ;
this.state = 156;
if (true) break;

case 130:
this.state = 157;
_vcursorpedidosaprovacao.setPosition(_n);
// Builds one "pedidoLocal,status;" entry per row; rows 101/L and 102/N give "101,L;102,N;".
_updatepedidos = _updatepedidos+_vcursorpedidosaprovacao.GetString("pedidoLocal")+","+_vcursorpedidosaprovacao.GetString("status")+";";
if (true) break;

case 131:
this.state = 134;
if (true) break;

case 133:
this.state = 134;
// Shown only when no approval row with status N or L is pending.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 134:
this.state = 143;
// Posts only when at least one approval row was found.
if (_updatepedidos.length()>0) { 
this.state = 136;
}if (true) break;

case 136:
this.state = 137;
_vret2 = "";
_vret2 = "vendedor="+parent.mostCurrent._utils._codificar(processBA,_vusuariocodigo);
_vret2 = _vret2+"&versao="+parent.mostCurrent._starter._vappversao;
_vret2 = _vret2+"&quantidadepedidos=0";
// The approval list is appended after "&aprovacao=true&dados=" without passing through _codificar,
// unlike the user code and password.
_vret2 = _vret2+"&senha="+parent.mostCurrent._utils._codificar(processBA,_vusuariosenha)+"&aprovacao=true&dados=";
_vret2 = _vret2+_updatepedidos;
_j2 = new httpjob();
_j2._initialize(processBA,"",utilscomunicacaoservico.getObject());
// 2,5 minutos
_j2._getrequest().setTimeout((int) (150000));
_j2._poststring(_vendacesso+"Android.ExportarDados",_vret2);
Common.WaitFor("jobdone", processBA, this, _j2);
this.state = 158;
return;

case 158:
this.state = 137;
_j2 = (httpjob) result[0];
if (true) break;

case 137:
this.state = 142;
if (_j2._success) { 
this.state = 139;
}else {
this.state = 141;
}if (true) break;

case 139:
this.state = 142;
// The ";" put in front of the list leaves every entry delimited on both sides: in ";101,L;102,N;",
// row 101/L matches ";101,L;", while a row 1/L would need ";1,L;" and does not match.
parent.mostCurrent._starter._vsql.BeginTransaction();
// On success the rows sent are removed, each "pedidoLocal,status;" of the list; a status stored
// while the request was in flight stays for the next run.
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM pedido_aprovacao WHERE (status = 'N' or status = 'L') AND instr(?, ';' || pedidoLocal || ',' || status || ';') > 0", Common.ArrayToList(new Object[] {";"+_updatepedidos}));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j2._release();
if (true) break;

case 141:
this.state = 142;
// On failure the approval rows stay in place and are posted again on a later pass.
anywheresoftware.b4a.keywords.Common.LogImpl("19437502","Exportando dados: "+_j2._errormessage,0);
_j2._release();
if (true) break;

case 142:
this.state = 143;
if (true) break;

case 143:
this.state = 144;
if (true) break;

case 144:
this.state = -1;
if (true) break;

// Controle dos laços For
case 145:
// Each For loop uses a test state (145, 147, 149, 151, 153, 156) that either enters the body or
// exits, and an increment state that adds the step and returns to the test. _n is shared by the
// order, visit, survey and approval loops, which run one after another.
this.state = 53;
// With step 1, only the first test applies: the body runs while _n <= limitPedidos.
if ((stepPedidos > 0 && (_n <= limitPedidos)) || (stepPedidos < 0 && (_n >= limitPedidos))) {
this.state = 34;
}if (true) break;

case 146:
this.state = 145;
_n = _n + stepPedidos;
if (true) break;

case 147:
this.state = 48;
if ((stepItens > 0 && (_i <= limitItens)) || (stepItens < 0 && (_i >= limitItens))) {
this.state = 43;
}if (true) break;

case 148:
this.state = 147;
_i = _i + stepItens;
if (true) break;

case 149:
this.state = 66;
if ((stepVisitas > 0 && (_n <= limitVisitas)) || (stepVisitas < 0 && (_n >= limitVisitas))) {
this.state = 59;
}if (true) break;

case 150:
this.state = 149;
_n = _n + stepVisitas;
if (true) break;

case 151:
this.state = 83;
if ((stepPesquisa > 0 && (_n <= limitPesquisa)) || (stepPesquisa < 0 && (_n >= limitPesquisa))) {
this.state = 72;
}if (true) break;

case 152:
this.state = 151;
_n = _n + stepPesquisa;
if (true) break;

case 153:
this.state = 79;
if ((stepDados > 0 && (_y <= limitDados)) || (stepDados < 0 && (_y >= limitDados))) {
this.state = 78;
}if (true) break;

case 154:
this.state = 153;
_y = _y + stepDados;
if (true) break;

case 156:
this.state = 131;
if ((stepAprovacao > 0 && (_n <= limitAprovacao)) || (stepAprovacao < 0 && (_n >= limitAprovacao))) {
this.state = 130;
}if (true) break;

case 157:
this.state = 156;
_n = _n + stepAprovacao;
if (true) break;
        }
      } catch (Exception e) {
        // An error outside a guarded block (catchState 0) propagates to the caller; inside one,
        // the state jumps to that block's handler and the exception is recorded in processBA.
        if (catchState == 0)
            throw e;
        state = catchState;
        processBA.setLastException(e);
      }
    }
}
}
}
