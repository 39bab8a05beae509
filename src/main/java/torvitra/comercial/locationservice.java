/*
 * Keeps the device position current for the rest of the app through the fused location provider.
 * The Android lifecycle is wrapped so that onCreate builds processBA and raises service_create,
 * which initialises the provider, and each start command raises service_start, which connects the
 * provider when it is not connected. On each successful connection, updates are requested. Every
 * new fix is written into the starter module's latitude, longitude and GPS flag, while a
 * suspension clears that flag. The nested receiver turns broadcasts into starts of this service
 * and passes the received intent along as an extra.
 */
package torvitra.comercial;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class locationservice extends  Service{
	/**
	 * The location handlers write through mostCurrent._starter; onDestroy sets this back to null.
	 */
	static locationservice mostCurrent;
    /**
     * Shared by every instance; created only when the first instance is created in the process.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return locationservice.class;
    }
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA, the process globals, the handler table and ServiceHelper.init are set up only on
        // the first creation in the process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "torvitra.comercial", "torvitra.comercial.locationservice");
		    if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
		    try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Linked here and cleared again in onDestroy.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "torvitra.comercial.locationservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the helper returns true; otherwise the runnable
        // queued in onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (locationservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// The empty statement is the branch where the helper accepted handleStart to run.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// the starter service is not ready yet; create this service once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (locationservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Runs after create and start, so the wait registered above is lifted only
                    // once both have been raised.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not recreate the service after killing it unless a
		// new start arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Passes a wrapped intent only when the service_start handler declares a parameter, so
     * handlers with either signature work; with no handler registered, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (locationservice) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	/**
	 * service_destroy is raised while processBA.service still points here; only afterwards are the
	 * links cleared and the process marked as paused.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (locationservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(android.content.Intent intent) {return null;
	}
public Common __c = null;
/**
 * Created empty in _process_globals and initialised in _service_create with the prefix
 * FusedLocationProvider1, which routes to the four handlers below.
 */
public static FusedLocationProviderWrapper _fusedlocationprovider1 = null;
/**
 * Of these references, only _starter is read in this file, by the location handlers.
 */
public torvitra.comercial.main _main = null;
public torvitra.comercial.starter _starter = null;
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
public torvitra.comercial.menuclienteselecionado _menuclienteselecionado = null;
public torvitra.comercial.menuclienteslista _menuclienteslista = null;
public torvitra.comercial.menuconsultas _menuconsultas = null;
public torvitra.comercial.notificationservice _notificationservice = null;
public torvitra.comercial.notify _notify = null;
public torvitra.comercial.utilsconfiguracao _utilsconfiguracao = null;
public torvitra.comercial.verdados _verdados = null;
public torvitra.comercial.httputils2service _httputils2service = null;
/**
 * switchObjectToInt returns the index of the matching value, so case 0 means the code equals 7;
 * any other code falls through with no action.
 */
public static String  _fusedlocationprovider1_connectionfailed(int _errorcode) throws Exception{
// reconnect only for error code 7
switch (BA.switchObjectToInt(_errorcode,7)) {
case 0:
_fusedlocationprovider1.Connect();
 break;
}
;
return "";
}
/**
 * Runs on every successful connection, so each reconnect requests updates again.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
LocationRequest _lr = null;
_lr = new LocationRequest();
_lr.Initialize();
// every 3 minutes, priority 102, at least 5 metres of movement
_lr.SetInterval((long) (180000));
_lr.SetPriority(102);
_lr.SetSmallestDisplacement((float) (5));
// Each fix that results arrives in _fusedlocationprovider1_locationchanged.
_fusedlocationprovider1.RequestLocationUpdates(_lr.getObject());
return "";
}
/**
 * Index 0 matches cause 2 and index 1 matches cause 1; any other cause changes nothing. Both
 * listed causes mark GPS as off until the next fix arrives.
 */
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
// cause 2: network lost, cause 1: service disconnected
switch (BA.switchObjectToInt(_cause,2,1)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("131916036","ConnectionSuspended:NETWORK_LOST",0);
mostCurrent._starter._vgpsativado /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 break;
case 1:
anywheresoftware.b4a.keywords.Common.LogImpl("131916040","ConnectionSuspended:SERVICE_DISCONNECTED",0);
mostCurrent._starter._vgpsativado /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
return "";
}
/**
 * An exception while writing, such as when mostCurrent is null after onDestroy, is recorded in
 * processBA and logged instead of propagating.
 */
public static String  _fusedlocationprovider1_locationchanged(LocationWrapper _location1) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("131719426",BA.NumberToString(_location1.getLatitude())+","+BA.NumberToString(_location1.getLongitude()),0);
mostCurrent._starter._vlatitudeatual /*double*/  = _location1.getLatitude();
mostCurrent._starter._vlongitudeatual /*double*/  = _location1.getLongitude();
// The flag is set only after both coordinates have been stored.
mostCurrent._starter._vgpsativado /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("131719431",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Only creates the provider object; it cannot be used until _service_create initialises it.
 */
public static String  _process_globals() throws Exception{
_fusedlocationprovider1 = new FusedLocationProviderWrapper();
return "";
}
public static String  _service_create() throws Exception{
_fusedlocationprovider1.Initialize(processBA,"FusedLocationProvider1");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Connects only when not already connected, so repeated starts do not reconnect; a failure is
 * logged with its message and the start still returns normally.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
try { 
if (_fusedlocationprovider1.IsConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_fusedlocationprovider1.Connect();};
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("131588358",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}

/**
 * Turns any broadcast it receives into a start of locationservice, attaching the received intent,
 * when there is one, as the b4a_internal_intent extra.
 */
public static class locationservice_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        BA.LogInfo("** Receiver (locationservice) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, locationservice.class);

        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
}
