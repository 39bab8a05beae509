/*
 * Runs HTTP jobs through one shared OkHttp client and hands each result back to the httpjob that
 * asked for it. _submitjob gives every job a new task id from _taskcounter, stores the job under
 * that id in _taskidtojob, and starts the request with the same id. The client later raises
 * hc_ResponseSuccess or hc_ResponseError with that id. A success first streams the body to a file
 * in _tempfolder and finishes in response_StreamFinish. Both paths end in _completejob, which
 * removes the id so a job completes once. The static client, table, folder and counter are set up
 * by _service_create, reached from the first broadcast or from _submitjob.
 */
package torvitra.comercial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * A broadcast receiver whose static members hold all the HTTP state; instances only set up
 * processBA and raise the receive event.
 */
public class httputils2service extends BroadcastReceiver {
	static httputils2service mostCurrent;
	/**
	 * Null until the first onReceive, so a null here means setup has not run yet; _submitjob tests
	 * it for that reason.
	 */
	public static BA processBA;
	private ReceiverHelper _receiver;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	/**
	 * Stays true until the first receive event has been raised, so receiver_receive runs
	 * _service_create once per process.
	 */
	private static boolean firstTime = true;

    @Override 
    public void onReceive(Context context, Intent intent) {
        // mostCurrent is updated on every broadcast, but the BA, the globals and the handler table
        // are built only on the first call and reused after that.
        mostCurrent = this;
		if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "torvitra.comercial.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA))
				processBA.raiseEvent2(null, true, "SHELL", false);			
            try {
                // Through reflection, main's initializeProcessGlobals sets up the globals before
                // any handler here runs; any failure is rethrown unchecked and ends the receive.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's handler methods, so raiseEvent can find receiver_receive by
            // name.
            processBA.loadHtSubs(this.getClass());
        }
		
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "torvitra.comercial.httputils2service", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
		IntentWrapper iw = new IntentWrapper();
		iw.setObject((android.content.Intent)(intent));
        // firstTime is read before it is cleared, so the handler sees true once; the intent may be
        // null when _submitjob calls onReceive directly.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		firstTime = false;
    }

    public Common __c = null;
/**
 * One client serves every job, and each result comes back as an hc_ event tagged with the task id.
 */
public static OkHttpClientWrapper _hc = null;
/**
 * Maps task id to job for requests still in flight; an id that is missing means that job has
 * already been completed.
 */
public static Map _taskidtojob = null;
public static String _tempfolder = "";
/**
 * Last id handed out; it starts at 0, so the first job gets id 1.
 */
public static int _taskcounter = 0;
/**
 * Module references; none of them is read in this file.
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
public torvitra.comercial.locationservice _locationservice = null;
public torvitra.comercial.menuclienteselecionado _menuclienteselecionado = null;
public torvitra.comercial.menuclienteslista _menuclienteslista = null;
public torvitra.comercial.menuconsultas _menuconsultas = null;
public torvitra.comercial.notificationservice _notificationservice = null;
public torvitra.comercial.notify _notify = null;
public torvitra.comercial.utilsconfiguracao _utilsconfiguracao = null;
public torvitra.comercial.verdados _verdados = null;

public static String  _submitjob(torvitra.comercial.httpjob _job) throws Exception{
// Jobs can be submitted before any receive has run: the receiver then runs once as a broadcast
// would run it, which sets up processBA, the client, temp folder and table.
if (processBA == null) new httputils2service().onReceive(BA.applicationContext, null);
// If the table was never initialised, setup runs first so that Put has a table to write into.
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
// Example: with _taskcounter at 4, the job is stored under 5 and the request is sent with id 5,
// which the response handlers receive back.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
// credentials are only sent when both user name and password are set
if ((_job._username /*String*/ ).equals("") == false && (_job._password /*String*/ ).equals("") == false) { 
_hc.ExecuteCredentials(processBA,_job._getrequest(),_taskcounter,_job._username /*String*/ ,_job._password /*String*/ );
 }else {
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
 };
// Both branches return at once; the outcome arrives later through hc_ResponseSuccess or
// hc_ResponseError.
return "";
}
/**
 * The last step for every job: it looks the job up, removes it, copies the success flag and
 * message onto it, and calls its _complete with the id.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
torvitra.comercial.httpjob _j = null;
_j = (torvitra.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("140632326","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
// Removing the id before calling _complete means any later event for this id finds nothing and
// only logs.
_taskidtojob.Remove((Object)(_taskid));
_j._success /*boolean*/  = _success;
_j._errormessage /*String*/  = _errormessage;
_j._complete(_taskid);
return "";
}
/**
 * Logs the reason and the error body, releases the response, and then fails the job if its id is
 * still pending.
 */
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
torvitra.comercial.httpjob _j = null;
anywheresoftware.b4a.keywords.Common.LogImpl("140566786","ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
_response.Release();
_j = (torvitra.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("140566791","HttpUtils2Service (hc_ResponseError): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
// The job keeps the failed response as well as the error message.
_j._response = _response;
// prefer the server's error body over the generic reason
if ((_response.getErrorResponse()).equals("") == false) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
/**
 * Does not complete the job yet; completion follows once the body has been copied to the temp
 * file.
 */
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
torvitra.comercial.httpjob _j = null;
File.OutputStreamWrapper _out = null;
_j = (torvitra.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("140435715","HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_j._response = _response;
// the response body is streamed to a temp file named after the task id
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
// The event prefix response sends the end of the copy to response_StreamFinish with the same task
// id.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_out.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Creates the shared objects empty; the client and the table are initialised later by
 * _service_create.
 */
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
/**
 * Only the first broadcast in a process runs setup; later broadcasts do nothing.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
if (_firsttime) { 
_service_create();};
return "";
}
/**
 * On failure, the message comes from the last exception recorded in processBA.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
/**
 * Chooses the temp folder, initialises the client once, and initialises the job table.
 */
public static String  _service_create() throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// check that the cache folder is writable, otherwise fall back to the internal folder
try { 
anywheresoftware.b4a.keywords.Common.File.WriteString(_tempfolder,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_tempfolder,"~test.test");
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("140108039",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("140108040","Switching to File.DirInternal",0);
// If either the test write or the delete fails, the failure is logged above and response bodies go
// to the internal files folder instead.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// An already initialised client is kept, so a repeat call does not replace it.
if (_hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");};
// Runs on every call of this method and leaves the table empty.
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
