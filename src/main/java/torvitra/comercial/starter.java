/*
 * Runs the app's process-level starter service: the first onCreate builds the shared BA runtime,
 * calls main's initializeProcessGlobals by reflection and loads the handler table, then raises
 * service_create. That handler opens the SQLite database, copying it from assets if absent, starts
 * the security provider install and launches two other services. Broadcasts reach the service
 * through the nested receiver, and each start command ends in handleStart raising service_start.
 * State is shared through static fields, and ResumableSub_ActivateSSL is a state machine that
 * pauses at a WaitFor and continues when objectlistener_event arrives.
 */
package torvitra.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{
	/**
	 * Turns any broadcast into a start of this service, wrapping the received intent as the extra
	 * "b4a_internal_intent" so it travels along; a null intent starts the service with no extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

    }
    /**
     * Assigned on every onCreate before service_create is raised, because _service_create reaches
     * the other service classes through it.
     */
    static starter mostCurrent;
	/**
	 * One BA for the whole process, used by every static handler; it is built only when null, so a
	 * recreated service reuses it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Guards the one-time setup, so process globals and the handler table are built once per
        // process and a later onCreate skips this block.
        if (processBA == null) {
		processBA = new BA(this, null, null, "torvitra.comercial", "torvitra.comercial.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // Any failure in the reflective call is rethrown as a RuntimeException, so
                // creation stops instead of going on without process globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
		// Fills processBA.htSubs with this class's handler methods; handleStart looks up
		// service_start there, so this must run before any start is handled.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A new ServiceHelper is made for each service instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "torvitra.comercial.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create below.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If runWaitForLayouts returns false, the service stops itself right after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards the older start callback to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is queued instead: the queued
    	// runnable marks the activity as not paused, raises service_create again, handles the
    	// intent and then removes its wait entry.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
    			public void run() {
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
				handleStart(intent);
        ServiceHelper.StarterHelper.removeWaitForLayout();
    			}
    		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not recreate the service after the process is killed unless a new start
		// request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    	// Dispatches to _service_taskremoved.
    	processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // Handlers are looked up by lower-case name; if none is found nothing is raised. A handler
        // with parameters gets the intent converted by handleStartIntent, as _service_start does
        // with its IntentWrapper; otherwise it is raised with no arguments.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
        	if (startEvent.getParameterTypes().length > 0)
            	processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
        	else
        		processBA.raiseEvent(null, "service_start");
        }
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        // Only calls super and logs; processBA and the static fields stay as they are, so a later
        // onCreate reuses them.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _vgpsativado = false;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static fileprovider _provider = null;
public static String _vappversao = "";
public static String _vbdversao = "";
/**
 * Internal directory that holds Database.db3, set in _process_globals.
 */
public static String _vpathdb = "";
/**
 * Database handle opened in _service_create.
 */
public static anywheresoftware.b4a.sql.SQL _vsql = null;
/**
 * True only while the last reported phone state was IDLE.
 */
public static boolean _vphonestate = false;
public static double _vlatitudeatual = 0;
public static double _vlongitudeatual = 0;
/**
 * Starts at -1 in _process_globals.
 */
public static int _selectedrow = 0;
public static boolean _chamadigitacao = false;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _vphonews = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static int _dcolor = 0;
/**
 * Action codes run 0 to 5 for home, new, change, delete, query and save, with cancel set to 99.
 */
public static int _id_action_home = 0;
public static int _id_action_novo = 0;
public static int _id_action_altera = 0;
public static int _id_action_exclui = 0;
public static int _id_action_consulta = 0;
public static int _id_action_salva = 0;
public static int _id_action_cancela = 0;
public static int _vtipousuario = 0;
public torvitra.comercial.main _main = null;
public torvitra.comercial.digitacaopedido _digitacaopedido = null;
public torvitra.comercial.utils _utils = null;
public torvitra.comercial.utilsatualizaversao _utilsatualizaversao = null;
public torvitra.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public torvitra.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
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
/**
 * Returns as soon as the sub reaches its WaitFor; the rest runs later, when objectlistener_event
 * is raised.
 */
public static void  _activatessl() throws Exception{
ResumableSub_ActivateSSL rsub = new ResumableSub_ActivateSSL(null);
rsub.resume(processBA, null);
}
// Installs an updated security provider through Google Play services and waits for its listener callback.
public static class ResumableSub_ActivateSSL extends BA.ResumableSub {
public ResumableSub_ActivateSSL(torvitra.comercial.starter parent) {
this.parent = parent;
}
torvitra.comercial.starter parent;
anywheresoftware.b4j.object.JavaObject _javaobjectcontext = null;
anywheresoftware.b4j.object.JavaObject _javaobjectinstance = null;
Object _objectlistener = null;
String _stringmethodname = "";
Object[] _objectarguments = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each case sets the next state and breaks to loop again, or returns to pause. Normal path: 0, 1,
// 3, then WaitFor sets 7 and returns; on resume 7 reads the result, 6 sets -1 and the next pass
// returns. An exception in state 3 goes to 5, then 6, then -1.
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_javaobjectcontext = new anywheresoftware.b4j.object.JavaObject();
_javaobjectinstance = new anywheresoftware.b4j.object.JavaObject();
_objectlistener = new Object();
break;
case 1:
this.state = 6;
// catchState 5 marks states 3 onward as inside the try region, so an exception there jumps to
// state 5.
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
_javaobjectinstance.InitializeStatic("com.google.android.gms.security.ProviderInstaller");
_javaobjectcontext.InitializeContext(processBA);
// Builds a proxy implementing ProviderInstallListener; each listener call on it raises
// objectlistener_event with the method name and its arguments.
_objectlistener = _javaobjectinstance.CreateEventFromUI(processBA,"com.google.android.gms.security.ProviderInstaller.ProviderInstallListener","objectListener",(Object)(anywheresoftware.b4a.keywords.Common.Null));
_javaobjectinstance.RunMethod("installIfNeededAsync",new Object[]{(Object)(_javaobjectcontext.getObject()),_objectlistener});
// Registers this sub to resume on objectlistener_event; state 7 is set before returning, so the
// resume starts there.
anywheresoftware.b4a.keywords.Common.WaitFor("objectlistener_event", processBA, this, null);
this.state = 7;
return;
case 5:
// Failure while installing the provider is swallowed.
this.state = 6;
this.catchState = 0;
break;
case 6:
this.state = -1;
this.catchState = 0;
break;
case 7:
this.state = 6;
// result holds the event's two arguments, the listener method name and its argument array,
// matching the _objectlistener_event signature.
_stringmethodname = (String) result[0];
_objectarguments = (Object[]) result[1];
break;
}
}
catch (Exception e) {
// catchState 0 means outside any try region, so the exception propagates; otherwise it is stored
// as the last exception and the loop continues at the catch state.
if (catchState == 0)
    throw e;
else {
    state = catchState;
    processBA.setLastException(e);
}
}
}
}
}
public static void  _objectlistener_event(String _methodname,Object[] _args) throws Exception{
}
public static String  _pe_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// "IDLE" sets the flag true; any other state sets it false.
if ((_state).equals("IDLE")) { 
_vphonestate = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vphonestate = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Gives every static its starting value and creates the helper objects; _service_create depends on
 * _vpathdb, _vsql, _pe, _phoneid, _rp and _provider being created here first.
 */
public static String  _process_globals() throws Exception{
_vappversao = "2024052701";
_vbdversao = "2018073001";
_vpathdb = anywheresoftware.b4a.objects.streams.File.getDirInternal();
_vsql = new anywheresoftware.b4a.sql.SQL();
_vphonestate = false;
_vgpsativado = false;
_vlatitudeatual = 0;
_vlongitudeatual = 0;
_vtipousuario = (int)(1);
_vphonews = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// RGB(11, 67, 81) is an opaque color, 0xFF0B4351 in ARGB.
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(11),(int)(67),(int)(81));
_selectedrow = (int)(-1);
_id_action_home = (int)(0);
_id_action_novo = (int)(1);
_id_action_altera = (int)(2);
_id_action_exclui = (int)(3);
_id_action_consulta = (int)(4);
_id_action_salva = (int)(5);
_id_action_cancela = (int)(99);
_chamadigitacao = anywheresoftware.b4a.keywords.Common.False;
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_provider = new torvitra.comercial.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// The "PE" prefix routes phone events to _pe_phonestatechanged and _pe_batterychanged.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
// First run: copy the bundled database out of the assets.
if (anywheresoftware.b4a.objects.streams.File.Exists(_vpathdb,"Database.db3")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.objects.streams.File.Copy(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"Database.db3",_vpathdb,"Database.db3");
 };
// Backs up the database to the external safe directory as Database2.db3; a failure is only logged,
// and creation goes on.
try { 
if (anywheresoftware.b4a.objects.streams.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.objects.streams.File.Copy(_vpathdb,"Database.db3",_rp.GetSafeDirDefaultExternal(""),"Database2.db3");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1720908",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
// A second copy named DatabaseExemplo.db3; here the writable check is outside the try, and only
// the copy's failure is caught and logged.
if (anywheresoftware.b4a.objects.streams.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
try { 
anywheresoftware.b4a.objects.streams.File.Copy(_vpathdb,"Database.db3",_rp.GetSafeDirDefaultExternal(""),"DatabaseExemplo.db3");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1720915",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
// False means the file is not created if missing; the copy from assets above has put it in place
// first.
_vsql.Initialize(_vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
// Returns at once; the provider install finishes asynchronously while creation goes on.
_activatessl();
_provider._initialize(processBA);
// Both services are started only after the database has been opened.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._locationservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._utilscomunicacaoservico.getObject()));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
