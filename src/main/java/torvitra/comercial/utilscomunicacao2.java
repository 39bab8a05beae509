/*
 * Runs an Android screen on the B4A runtime that syncs a sales app's local SQLite data with a
 * server in three chained stages. The Android lifecycle callbacks forward to the runtime through
 * processBA hooks and events, which reach the static subs below, while mostCurrent gives those
 * subs the live instance's views. Tapping the connect button starts ResumableSub_Exportar, which
 * posts pending records and marks them sent; its last state starts ResumableSub_Importar, which
 * downloads a zip of SQL lines and rebuilds local tables; that one's last state starts
 * ResumableSub_VerificarVersao. The stages share the static credentials, the endpoint prefix and
 * _vprogresserro, which every stage reads to pick its success or failure glyph. _globals must run
 * before _activity_create, which must run before the connect button exists.
 */
package torvitra.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity plus event subs for the sync screen; the static fields are shared by whichever instance
 * is current, while the underscore view fields belong to the instance and are reached through
 * mostCurrent from static code.
 */
public class utilscomunicacao2  extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static subs touch; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set, so a sub that runs while no instance is current will fail
	 * on mostCurrent.
	 */
	public static utilscomunicacao2 mostCurrent;
	/**
	 * Set once the first layout pass has been handled; onCreate resets it to false so each new
	 * instance runs afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process; passed to that
	 * event as its first-time argument, then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by later instances;
	 * every event, hook and resumable sub below goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime context built in afterFirstLayout; it stays null until then, and
	 * onResume uses that null to tell a first resume from a later one.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Menu entries collected by addMenuItem, created on first use; null means onCreateOptionsMenu
	 * shows no items of its own.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * being weak, it does not keep that activity alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;

	
/**
 * Creates the runtime on first use, retires any older instance, installs an empty root layout and
 * schedules WaitForLayout, which finishes setup once the layout has a real size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
mostCurrent = this;
		// First creation in this process: build the shared BA, load its subs from this class and
		// record display density, which the dip conversions used by the layout code depend on.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "torvitra.comercial", "torvitra.comercial.utilscomunicacao2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A paused older instance still on the stack is finished so only one copy of this
			// screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (utilscomunicacao2).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the previous instance's BA link until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Polls until the root layout has been measured; starting the starter service first may
        // take over scheduling of this runnable.
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the first poll posted here, five
        // milliseconds later; otherwise wl stays with the helper call that received it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every five milliseconds until the root layout has a nonzero width, then pins
	 * the layout params to the measured size and runs afterFirstLayout; it returns early if setup
	 * already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means Android has not laid the view out yet, so percentage-based
			// positions cannot be computed.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the root's size at its first measured pixel values, so later PerX and PerY
			// calculations use these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes setup in a fixed order: activity BA and wrapper, optional shell events, process
	 * globals, _globals, activity_create, then the first resume; views created in activity_create
	 * need both the BA and the wrappers from _globals.
	 */
	private void afterFirstLayout() {
        // A stale instance whose layout poll fires after a newer instance became current does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "torvitra.comercial", "torvitra.comercial.utilscomunicacao2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about this class and instance, and the activity
        // wrapper is rebuilt against the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "torvitra.comercial.utilscomunicacao2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main module by reflection; _globals then allocates this
        // screen's wrappers, which _activity_create immediately uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (utilscomunicacao2) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create, which reaches _activity_create with isFirst as its argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilscomunicacao2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so the action bar
        // reflects menu items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Queues a menu entry; entries only appear when Android next calls onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu: enables the action bar home button when a home-click sub exists,
	 * lets the oncreateoptionsmenu hook take over if it returns true, and otherwise adds one item
	 * per queued entry.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps this working where the ActionBar class is missing; any failure is
            // only printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the entries below are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       if (menuItems == null)
			return false;
		// Each entry gets its title, an optional icon, action-bar placement when addToBar is set,
		// and a listener raising its lowercased event name plus _click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Lowercasing with BA.cul keeps the event name consistent with the lowercased sub
			// names the runtime looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The action bar home button raises activity_actionbarhomeclick and is consumed; every other item
  * goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets the prepare hook adjust the menu and always returns true so the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to runtime hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Focus changes are forwarded only when a matching sub exists, avoiding an event for every
     * focus change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener for menu entries; it raises eventName plus _click with the item title as
	 * sender and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class itself; the http jobs and StartActivity calls below use it to name this
     * screen as the target.
     */
    public static Class<?> getObject() {
		return utilscomunicacao2.class;
	}
	/**
	 * Cached results of subExists; null means not looked up yet, so the lookup happens at most
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Gives the onkeydown hook first refusal, then routes keys to activity_keypress when that sub
	 * exists; on API 18 and later a Back press is handled on a later message-loop turn and
	 * reported as consumed straight away.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Cached after the first key press because the set of subs does not change while the
		// instance lives.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys get the sub's answer at once; a false result lets the default key
				// handling run.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code; kc carries the code when the call is deferred
	 * through the handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A false answer to Back finishes the activity and counts as handled; false for any other
		 * key returns false; true or null means consumed. With _activity_keypress below, Back with
		 * the action bar visible returns true and is swallowed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res != null && !res.booleanValue()) {
				if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}
	/**
	 * Same pattern for key-up: the hook first, then activity_keyup if present, where a null or
	 * true result consumes the event.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it, then forwards it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Handles pause only for the current, fully created instance: dismisses message boxes, raises
     * activity_pause with isFinishing as UserClosed, marks the process paused and remembers the
     * instance if it is not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the first layout never completed, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pausing so none stays attached to a window that
		// may go away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (utilscomunicacao2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (utilscomunicacao2) Pause event (activity is not paused). **");
        }
        // isFinishing here is true when the activity is closing rather than just going to the
        // background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the activity keeps receiving events and stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A backgrounded, not finishing instance is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed activity is not finished again by the next onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance; when setup already ran, the resume event is posted so it
     * runs after onResume returns, and a first resume is left to afterFirstLayout.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //null until the first layout has completed
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume after onResume; it holds the instance weakly and drops the event if
     * that instance is no longer current, for example after a quick pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilscomunicacao2) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to the runtime's result handling first, then to the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Raises one activity_permissionresult event per permission; a grant result of 0 is
	 * PERMISSION_GRANTED, so the boolean is true only for granted permissions.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    /**
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
     * rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set in _activity_create when mobile data or Wi-Fi appears active.
 */
public static boolean _vconectado = false;
public anywheresoftware.b4a.phone.Phone _vfonestatus = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vbtconecta = null;
public com.AB.ABZipUnzip.ABZipUnzip _ziparc = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelpedidores = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelvisitares = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelpesquisares = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelreceberres = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelversaores = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelpedido = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelvisita = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelpesquisa = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelreceber = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelversao = null;
/**
 * User code and password read from the first CONFIGURACOES row; _conecta_click refuses to sync
 * when either is empty, and every request sends them.
 */
public static String _vusuariocodigo = "";
public static String _vusuariosenha = "";
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mytypeface = null;
/**
 * Server prefix chosen in _activity_create; endpoint names such as Android.ExportarDados are
 * appended to it directly.
 */
public static String _vendacesso = "";
/**
 * True means no stage has failed yet; a failed post or download sets it false, and each stage end
 * shows the green or red glyph from it before resetting it to true for the next stage.
 */
public static boolean _vprogresserro = false;
/**
 * Spinners laid over the status labels while their stage runs, one each for orders, visits,
 * surveys, receiving and version check.
 */
public de.donmanfred.GoogleProgressBarWrapper _vprogressped = null;
public de.donmanfred.GoogleProgressBarWrapper _vprogressvis = null;
public de.donmanfred.GoogleProgressBarWrapper _vprogresspes = null;
public de.donmanfred.GoogleProgressBarWrapper _vprogressrec = null;
public de.donmanfred.GoogleProgressBarWrapper _vprogressver = null;
/**
 * Handles to the app's other modules; this screen uses starter for the database and settings,
 * utils and dbutils for helpers, and utilsconfiguracao and utilsatualizaversao as screens to open.
 */
public torvitra.comercial.main _main = null;
public torvitra.comercial.starter _starter = null;
public torvitra.comercial.digitacaopedido _digitacaopedido = null;
public torvitra.comercial.httputils2service _httputils2service = null;
public torvitra.comercial.utils _utils = null;
public torvitra.comercial.utilsatualizaversao _utilsatualizaversao = null;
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
/**
 * Action bar click handler; the home action finishes the screen only while the bar is enabled,
 * which _conecta_click turns off for the whole sync and ResumableSub_VerificarVersao turns back
 * on.
 */
public static String  _acb_itemclicked(int _itemid) throws Exception{
Object _itemid_subvalue = (Object)(_itemid);
// switchObjectToInt yields 0 when the item id equals the home action id, selecting the single
// case.
switch (BA.switchObjectToInt(_itemid_subvalue,mostCurrent._starter._id_action_home)) {
case 0: {
if (mostCurrent._acb.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
 };
 break;
}
}
return "";
}
/**
 * Checks connectivity, loads credentials and server prefix from CONFIGURACOES, then builds the
 * action bar and the status screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_vconectado = anywheresoftware.b4a.keywords.Common.False;
// Connected when the mobile data state is CONNECTED or the wifi_on setting reads 1; for example
// data DISCONNECTED and wifi_on 1 still counts as connected.
if ((mostCurrent._vfonestatus.GetDataState()).equals("CONNECTED")) { 
_vconectado = anywheresoftware.b4a.keywords.Common.True;
 };
if ((mostCurrent._vfonestatus.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
_vconectado = anywheresoftware.b4a.keywords.Common.True;
 };
// With neither, the user sees a message and the activity is asked to finish.
if (_vconectado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Conexão de dados indisponivel"),BA.ObjectToCharSequence("Atenção"),processBA);
mostCurrent._activity.Finish();
 };
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads only row 0, so CONFIGURACOES must hold at least one row or setPosition fails.
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES")));
_curs.setPosition((int) (0));
_vusuariocodigo = _curs.GetString("CD_USUARIO");
_vusuariosenha = _curs.GetString("DS_SENHA");
// ID_AMBIENTE N selects END_ACESSO as the server prefix; any other value selects END_AMBIENTE.
if ((_curs.GetString("ID_AMBIENTE")).equals("N")) { 
_vendacesso = _curs.GetString("END_ACESSO");
 }else {
_vendacesso = _curs.GetString("END_AMBIENTE");
 };
_curs.Close();
// Opens Database.db3 under the starter's path when the shared handle is not open.
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
_carregaactionbar();
_carregatela();
return "";
}
/**
 * Consumes Back while the action bar is visible; the false result for any other case makes
 * HandleKeyDelayed finish the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._acb.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reopens the shared database if it was closed while the screen was in the background.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds the top bar: home icon from assets, event prefix ACB so clicks reach _acb_itemclicked,
 * window title, a background from utils and full width at 60dip height at the top.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Conexão de dados"));
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
// The colour helper is passed an uninitialised wrapper and its returned drawable becomes the bar
// background.
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,(de.amberhome.SimpleActionBar.ActionBarWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.SimpleActionBar.ActionBarWrapper(), (de.amberhome.SimpleActionBar.ActionBar)(anywheresoftware.b4a.keywords.Common.Null)))).getObject()));
// Placed at 0,0 with width 100 percent of the screen, so the status rows below start at 80dip to
// clear it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
/**
 * Creates five rows, each a text label plus a square status label drawn in the icon font, fills
 * the counts of pending records, adds the connect button and positions everything.
 */
public static String  _carregatela() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
mostCurrent._vlabelpedido.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpedido.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelpedido.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._vlabelpedido.setTextSize((float) (16));
// Padding is 20dip on the left and 10dip on the right, none vertically; CENTER_VERTICAL keeps the
// text centred in the 40dip row.
mostCurrent._vlabelpedido.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
mostCurrent._vlabelpedidores.Initialize(mostCurrent.activityBA,"");
// The status labels use the icon font from _globals, so their single character renders as a glyph,
// not text.
mostCurrent._vlabelpedidores.setTypeface((android.graphics.Typeface)(mostCurrent._mytypeface.getObject()));
mostCurrent._vlabelpedidores.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelpedidores.setTextSize((float) (25));
mostCurrent._vlabelpedidores.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf28e))));
mostCurrent._vlabelvisita.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelvisita.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelvisita.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._vlabelvisita.setTextSize((float) (16));
mostCurrent._vlabelvisita.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
mostCurrent._vlabelvisitares.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelvisitares.setTypeface((android.graphics.Typeface)(mostCurrent._mytypeface.getObject()));
mostCurrent._vlabelvisitares.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelvisitares.setTextSize((float) (25));
mostCurrent._vlabelvisitares.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf28e))));
mostCurrent._vlabelpesquisa.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpesquisa.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelpesquisa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._vlabelpesquisa.setTextSize((float) (16));
mostCurrent._vlabelpesquisa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
mostCurrent._vlabelpesquisares.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelpesquisares.setTypeface((android.graphics.Typeface)(mostCurrent._mytypeface.getObject()));
mostCurrent._vlabelpesquisares.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelpesquisares.setTextSize((float) (25));
mostCurrent._vlabelpesquisares.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf28e))));
mostCurrent._vlabelreceber.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelreceber.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelreceber.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._vlabelreceber.setTextSize((float) (16));
mostCurrent._vlabelreceber.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
mostCurrent._vlabelreceberres.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelreceberres.setTypeface((android.graphics.Typeface)(mostCurrent._mytypeface.getObject()));
mostCurrent._vlabelreceberres.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelreceberres.setTextSize((float) (25));
mostCurrent._vlabelreceberres.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf28e))));
mostCurrent._vlabelversao.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelversao.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelversao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._vlabelversao.setTextSize((float) (16));
mostCurrent._vlabelversao.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
mostCurrent._vlabelversaores.Initialize(mostCurrent.activityBA,"");
mostCurrent._vlabelversaores.setTypeface((android.graphics.Typeface)(mostCurrent._mytypeface.getObject()));
mostCurrent._vlabelversaores.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (241),(int) (241)));
mostCurrent._vlabelversaores.setTextSize((float) (25));
mostCurrent._vlabelversaores.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf28e))));
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The counts come from the same filters the export uses: orders with onAndroid 1 and visits not
// yet marked E.
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence(BA.NumberToString(_curs.getRowCount())+" Pedido(s) a enviar"));
mostCurrent._vlabelpedido.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_curs.Close();
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado<>'E'")));
mostCurrent._vlabelvisita.setText(BA.ObjectToCharSequence(BA.NumberToString(_curs.getRowCount())+" Visita(s) a enviar"));
mostCurrent._vlabelvisita.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_curs.Close();
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado")));
mostCurrent._vlabelpesquisa.setText(BA.ObjectToCharSequence(BA.NumberToString(_curs.getRowCount())+" Pesquisa(s) a enviar"));
mostCurrent._vlabelpesquisa.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_curs.Close();
// When approval records with status N or L exist, their count replaces the order count on the
// first row; with 3 orders and 2 approvals the label reads 2 Pedido(s) a enviar.
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'")));
if (_curs.getRowCount()>0) { 
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence(BA.NumberToString(_curs.getRowCount())+" Pedido(s) a enviar"));
mostCurrent._vlabelpedido.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 };
_curs.Close();
mostCurrent._vlabelreceber.setText(BA.ObjectToCharSequence("Recebendo dados"));
mostCurrent._vlabelreceber.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vlabelversao.setText(BA.ObjectToCharSequence("Verificando nova versão"));
mostCurrent._vlabelversao.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Event prefix Conecta routes taps to _conecta_click.
mostCurrent._vbtconecta.Initialize(mostCurrent.activityBA,"Conecta");
mostCurrent._vbtconecta.setText(BA.ObjectToCharSequence("Conectar"));
mostCurrent._vbtconecta.setTextSize((float) (16));
mostCurrent._vbtconecta.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Button spans the width less 1dip each side and sits 70dip above the bottom, 60dip tall; on a
// 640dip tall screen its top is at 570dip, leaving 10dip below it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vbtconecta.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Rows sit 50dip apart at 80, 130, 180, 230 and 280dip; text labels run from 20dip to 90dip short
// of the right edge, and status labels are 40dip squares starting 65dip from it. On a 360dip wide
// screen the text spans 20 to 290dip and the status label 295 to 335dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelpedido.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Each label gets a 3-pixel border in the starter's dcolor.
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelpedido.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelpedidores.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelpedidores.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelvisita.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelvisita.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelvisitares.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelvisitares.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelpesquisa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelpesquisa.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelpesquisares.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelpesquisares.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelreceber.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelreceber.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelreceberres.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelreceberres.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelversao.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelversao.getObject()))),mostCurrent._starter._dcolor,(int) (3));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlabelversaores.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlabelversaores.getObject()))),mostCurrent._starter._dcolor,(int) (3));
return "";
}
/**
 * Sends users without stored credentials to the configuration screen and closes this one;
 * otherwise locks the bar and removes the button so sync cannot be started twice, then starts the
 * export.
 */
public static String  _conecta_click() throws Exception{
// A code or password of length 0 means configuration was never completed.
if (_vusuariocodigo.length()<1 || _vusuariosenha.length()<1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("É necessário efetuar a configuração antes de conectar."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._acb.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vbtconecta.RemoveView();
_exportar();
return "";
}
/**
 * Creates the export state machine with no parent and runs it until its first WaitFor or its end.
 */
public static void  _exportar() throws Exception{
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null);
rsub.resume(processBA, null);
}
/**
 * Export stage as a state machine: resume runs cases until a WaitFor returns control, and the
 * jobdone result re-enters resume with the finished job. User type 1 packs orders, visits, client
 * requests, surveys and new clients into posts; higher types post approval statuses; other types
 * skip straight to the cleanup states.
 */
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(torvitra.comercial.utilscomunicacao2 parent) {
this.parent = parent;
}
torvitra.comercial.utilscomunicacao2 parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoritens = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorvisitas = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpesquisa = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidosaprovacao = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorclientesolicitacao = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacao = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaopesquisa = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisita = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaocliente = null;
long _vdatelong = 0L;
int _n = 0;
String _vdtpedido = "";
anywheresoftware.b4a.objects.collections.Map _mapapedido = null;
anywheresoftware.b4a.objects.collections.List _listaitens = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
String _vdtent = "";
String _vquantkg = "";
anywheresoftware.b4a.objects.collections.Map _mapavisita = null;
anywheresoftware.b4a.objects.collections.Map _mapaclientesolicitado = null;
anywheresoftware.b4a.objects.collections.Map _mapapesquisa = null;
anywheresoftware.b4a.objects.collections.JSONParser _vjson = null;
anywheresoftware.b4a.objects.collections.Map _vmap1 = null;
anywheresoftware.b4a.objects.collections.Map _vmap2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _y = 0;
String _text = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorvisita = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorpesquisa = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorcliente = null;
torvitra.comercial.httpjob _j = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcadastro = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaocadastro = null;
anywheresoftware.b4a.objects.collections.Map _mapacadastro = null;
String _updatepedidos = "";
/**
 * Each step and limit pair drives one counted loop: a header state compares the counter with its
 * limit and an increment state adds the step, because the loop body may need to suspend.
 */
int stepPedidos;
int limitPedidos;
int stepItens;
int limitItens;
int stepVisitas;
int limitVisitas;
int stepClienteSolicitacao;
int limitClienteSolicitacao;
int stepPesquisa;
int limitPesquisa;
int stepDados;
int limitDados;
int stepCadastro;
int limitCadastro;
int stepColunas;
int limitColunas;
int stepAprovacao;
int limitAprovacao;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: each case sets the next state; exceptions jump to catchState when one is active.
    while (true) {
        // The try wraps one state at a time, so an exception in a state with catchState set
        // continues from that catch state instead of aborting the whole stage.
        try {
        switch (state) {
            case -1:
return;

// Resets the export lists, blanks the three status glyphs, lays the three spinners over them and
// opens cursors for every pending category.
case 0:
state = 1;
_vcursorpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorvisitas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpesquisa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpedidosaprovacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorclientesolicitacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vlistexportacao = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaopesquisa = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisita = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaocliente = new anywheresoftware.b4a.objects.collections.List();
_vdatelong = 0L;
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
_vlistexportacaopesquisa.Initialize();
_vlistexportacaocliente.Initialize();
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(""));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(""));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(""));
// Every spinner gets the same setup value and the same four colours: dcolor, green, red and
// yellow.
mostCurrent._vprogressped.Initialize(processBA,"",(int) (3),new int[]{mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (50))});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vprogressped.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vprogressvis.Initialize(processBA,"",(int) (3),new int[]{mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (50))});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vprogressvis.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vprogresspes.Initialize(processBA,"",(int) (3),new int[]{mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (50))});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vprogresspes.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The visit, survey, order, client-request and approval cursors opened here are all read in later
// states.
_vcursorvisitas = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado <> 'E'")));
_vcursorpesquisa = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado")));
_vcursorpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
_vcursorclientesolicitacao = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM cliente_semdono WHERE solicitado = 1")));
_vcursorpedidosaprovacao = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status='L' or status ='N'")));
if (true) break;

case 1:
state = 4;
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0 && _vcursorpesquisa.getRowCount()==0 && _vcursorpedidosaprovacao.getRowCount()==0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
if (true) break;

// starter._vtipousuario 1 takes the full export at state 6, a value above 1 the approval export at
// 132, and anything else goes straight to cleanup at 152.
case 4:
state = 152;
if (mostCurrent._starter._vtipousuario==1) { 
state = 6;
}else if(mostCurrent._starter._vtipousuario>1) { 
state = 132;
}if (true) break;

case 6:
state = 7;
_vcursorpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
if (true) break;

case 7:
state = 28;
if (_vcursorpedidos.getRowCount()>0) { 
state = 9;
}if (true) break;

case 9:
state = 10;
if (true) break;

case 10:
state = 27;
stepPedidos = 1;
// With 3 pending orders the limit is 2, so _n visits rows 0, 1 and 2; with none the limit is -1
// and the loop body never runs.
limitPedidos = (int) (_vcursorpedidos.getRowCount()-1);
_n = (int) (0) ;
state = 176;
if (true) break;

case 12:
state = 13;
if (true) break;

// Arms catch state 25 for one order, so a bad row jumps there instead of ending the stage.
case 13:
state = 26;
catchState = 25;
state = 15;
if (true) break;

case 15:
state = 16;
catchState = 25;
_vdtpedido = "";
_mapapedido = new anywheresoftware.b4a.objects.collections.Map();
_mapapedido.Initialize();
_vcursorpedidos.setPosition(_n);
// dataPedidoLocal is read as dd/MM/yyyy in its first ten characters and HH:mm:ss in the trimmed
// rest; a shorter string or other layout throws and lands in state 25.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm:ss");
// The parsed ticks are formatted back with the same patterns, so the server receives a normalised
// date and time.
_vdatelong = anywheresoftware.b4a.keywords.DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (0),(int) (10)),_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (10)).trim());
_vdtpedido = anywheresoftware.b4a.keywords.DateTime.Date(_vdatelong)+" "+anywheresoftware.b4a.keywords.DateTime.Time(_vdatelong);
_mapapedido.Put((Object)("cliente"),(Object)(_vcursorpedidos.GetString("cliente").trim()));
_mapapedido.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapapedido.Put((Object)("operacaoVenda"),(Object)(_vcursorpedidos.GetString("operacaoVenda").trim()));
_mapapedido.Put((Object)("filial"),(Object)(_vcursorpedidos.GetString("filial").trim()));
_mapapedido.Put((Object)("ies_finalidade"),(Object)(_vcursorpedidos.GetString("ies_finalidade").trim()));
_mapapedido.Put((Object)("vendedor"),(Object)(_vusuariocodigo));
_mapapedido.Put((Object)("dataPedidoLocal"),(Object)(_vdtpedido));
_mapapedido.Put((Object)("totalPedido"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vcursorpedidos.GetDouble("totalPedido"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Line breaks and single quotes become spaces before the note goes into JSON.
_mapapedido.Put((Object)("observacao"),(Object)(_vcursorpedidos.GetString("observacao").trim().replace("\n"," ").replace("'"," ")));
_mapapedido.Put((Object)("ordemFornecimento"),(Object)(_vcursorpedidos.GetString("ordemFornecimento").trim()));
_mapapedido.Put((Object)("frete"),(Object)(_vcursorpedidos.GetString("frete").trim()));
_mapapedido.Put((Object)("status"),(Object)(_vcursorpedidos.GetString("status").trim()));
_mapapedido.Put((Object)("tabelaPreco"),(Object)(_vcursorpedidos.GetString("tabelaPreco").trim()));
_mapapedido.Put((Object)("condicaoPagto"),(Object)(_vcursorpedidos.GetString("condicaoPagto").trim()));
_mapapedido.Put((Object)("motivoBloqueio"),(Object)(_vcursorpedidos.GetString("motivoBloqueio").trim()));
_mapapedido.Put((Object)("tipo"),(Object)(_vcursorpedidos.GetString("tipoPedido").trim()));
_mapapedido.Put((Object)("idFormaPgto"),(Object)(_vcursorpedidos.GetString("id_formaPg").trim()));
_mapapedido.Put((Object)("prazoEntrega"),(Object)(_vcursorpedidos.GetString("dataEmbarque").trim()));
_mapapedido.Put((Object)("idCondFat"),(Object)(_vcursorpedidos.GetString("idCondFat").trim()));
_mapapedido.Put((Object)("id_pedido"),(Object)(_vcursorpedidos.GetString("pedidoLocal").trim()));
_vcursoritens = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fetches this order's items by pedidoLocal, inserted into the SQL text as it stands.
_vcursoritens = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_item WHERE pedidoLocal="+_vcursorpedidos.GetString("pedidoLocal").trim())));
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 16:
state = 23;
stepItens = 1;
// Item loop uses _i from 0 to item count minus one, nested inside the order loop on _n.
limitItens = (int) (_vcursoritens.getRowCount()-1);
_i = (int) (0) ;
state = 178;
if (true) break;

case 18:
state = 19;
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.Initialize();
_vdtent = "";
_vcursoritens.setPosition(_i);
_vdtent = "";
_vquantkg = "";
if (true) break;

case 19:
state = 22;
// A null quantidadeKG is sent as an empty string.
if (_vcursoritens.GetString("quantidadeKG")!= null) { 
state = 21;
}if (true) break;

case 21:
state = 22;
_vquantkg = _vcursoritens.GetString("quantidadeKG").trim();
 if (true) break;

case 22:
state = 179;
_mapitem.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapitem.Put((Object)("sequencia"),(Object)(_vcursoritens.GetString("sequencia").trim()));
_mapitem.Put((Object)("produto"),(Object)(_vcursoritens.GetString("produto").trim()));
_mapitem.Put((Object)("preco"),(Object)(_vcursoritens.GetString("preco").trim()));
_mapitem.Put((Object)("precoBase"),(Object)(_vcursoritens.GetString("precoBase").trim()));
_mapitem.Put((Object)("quantidade"),(Object)(_vcursoritens.GetString("quantidade").trim()));
_mapitem.Put((Object)("quantidadeKG"),(Object)(_vquantkg));
// _vdtent is only ever set to empty here, so prazoVencimento goes out empty.
_mapitem.Put((Object)("prazoVencimento"),(Object)(_vdtent));
// Keeps the text before the first hyphen of situacao, so A-Ativo becomes A; a value without a
// hyphen makes indexOf return -1, substring throws and the order fails into state 25.
_mapitem.Put((Object)("situacao"),(Object)(_vcursoritens.GetString("situacao").substring((int) (0),_vcursoritens.GetString("situacao").indexOf("-"))));
_mapitem.Put((Object)("idEncarte"),(Object)(_vcursoritens.GetString("congeladoResfriado")));
_mapitem.Put((Object)("observacao"),(Object)(_vcursoritens.GetString("obs").trim().replace("\n"," ").replace("'"," ")));
_listaitens.Add((Object)(_mapitem.getObject()));
 if (true) break;

case 23:
state = 26;
_mapapedido.Put((Object)("itens"),(Object)(_listaitens.getObject()));
_vlistexportacao.Add((Object)(_mapapedido.getObject()));
 if (true) break;

// Reports the failed order and asks the activity to finish, then state 26 disarms the catch and
// the loop goes on to the next order.
case 25:
state = 26;
catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na geração do arquivo de envio de pedidos..."),BA.ObjectToCharSequence("Atenção"),processBA);
mostCurrent._activity.Finish();
 if (true) break;

// Disarms the catch after each order so errors outside the loop are not routed to state 25.
case 26:
state = 177;
catchState = 0;
 if (true) break;

case 27:
state = 28;
 if (true) break;

case 28:
state = 41;
// Visit rows follow the same build-per-row pattern with catch state 38.
if (_vcursorvisitas.getRowCount()>0) { 
state = 30;
}if (true) break;

case 30:
state = 31;
if (true) break;

case 31:
state = 40;
stepVisitas = 1;
limitVisitas = (int) (_vcursorvisitas.getRowCount()-1);
_n = (int) (0) ;
state = 180;
if (true) break;

case 33:
state = 34;
if (true) break;

case 34:
state = 39;
catchState = 38;
state = 36;
if (true) break;

case 36:
state = 39;
catchState = 38;
_mapavisita = new anywheresoftware.b4a.objects.collections.Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
_mapavisita.Put((Object)("cliente"),(Object)(_vcursorvisitas.GetString("cliente").trim()));
_mapavisita.Put((Object)("data"),(Object)(_vcursorvisitas.GetString("data").trim()));
_mapavisita.Put((Object)("motivo"),(Object)(_vcursorvisitas.GetString("motivo").trim()));
_mapavisita.Put((Object)("id_pedido"),(Object)(_vcursorvisitas.GetString("pedido").trim()));
_mapavisita.Put((Object)("latitude"),(Object)(_vcursorvisitas.GetString("latitude").trim()));
_mapavisita.Put((Object)("longitude"),(Object)(_vcursorvisitas.GetString("longitude").trim()));
// The trimmed note is stored and the next line stores an empty string under the same key, so
// visits are sent with an empty observacao.
_mapavisita.Put((Object)("observacao"),(Object)(_vcursorvisitas.GetString("observacao").replace("\n","").trim()));
_mapavisita.Put((Object)("observacao"),(Object)(""));
_vlistexportacaovisita.Add((Object)(_mapavisita.getObject()));
 if (true) break;

case 38:
state = 39;
catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na geração do arquivo de envio de visitas..."),BA.ObjectToCharSequence("Atenção"),processBA);
mostCurrent._activity.Finish();
 if (true) break;

case 39:
state = 181;
catchState = 0;
 if (true) break;

case 40:
state = 41;
 if (true) break;

case 41:
state = 54;
// Client-request rows send only idCliente and the seller code; errors go to state 51.
if (_vcursorclientesolicitacao.getRowCount()>0) { 
state = 43;
}if (true) break;

case 43:
state = 44;
if (true) break;

case 44:
state = 53;
stepClienteSolicitacao = 1;
limitClienteSolicitacao = (int) (_vcursorclientesolicitacao.getRowCount()-1);
_n = (int) (0) ;
state = 182;
if (true) break;

case 46:
state = 47;
if (true) break;

case 47:
state = 52;
catchState = 51;
state = 49;
if (true) break;

case 49:
state = 52;
catchState = 51;
_mapaclientesolicitado = new anywheresoftware.b4a.objects.collections.Map();
_mapaclientesolicitado.Initialize();
_vcursorclientesolicitacao.setPosition(_n);
// Stored under the key cliente even though the column is idCliente.
_mapaclientesolicitado.Put((Object)("cliente"),(Object)(_vcursorclientesolicitacao.GetString("idCliente").trim()));
_mapaclientesolicitado.Put((Object)("vendedor"),(Object)(_vusuariocodigo));
_vlistexportacaocliente.Add((Object)(_mapaclientesolicitado.getObject()));
 if (true) break;

case 51:
state = 52;
catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na geração do arquivo de envio de clientes..."),BA.ObjectToCharSequence("Atenção"),processBA);
mostCurrent._activity.Finish();
 if (true) break;

case 52:
state = 183;
catchState = 0;
 if (true) break;

case 53:
state = 54;
 if (true) break;

case 54:
state = 71;
// Survey rows go through catch state 68; each row's dados column is expanded into a list.
if (_vcursorpesquisa.getRowCount()>0) { 
state = 56;
}if (true) break;

case 56:
state = 57;
if (true) break;

case 57:
state = 70;
stepPesquisa = 1;
limitPesquisa = (int) (_vcursorpesquisa.getRowCount()-1);
_n = (int) (0) ;
state = 184;
if (true) break;

case 59:
state = 60;
if (true) break;

case 60:
state = 69;
catchState = 68;
state = 62;
if (true) break;

case 62:
state = 63;
catchState = 68;
_vcursorpesquisa.setPosition(_n);
_mapapesquisa = new anywheresoftware.b4a.objects.collections.Map();
_mapapesquisa.Initialize();
_vcursorpesquisa.setPosition(_n);
// Survey date is converted from yyyy-MM-dd to dd/MM/yyyy by the utils helper.
_mapapesquisa.Put((Object)("data"),(Object)(mostCurrent._utils._convertdate(mostCurrent.activityBA,_vcursorpesquisa.GetString("data").trim(),"yyyy-MM-dd","dd/MM/yyyy")));
_mapapesquisa.Put((Object)("cliente"),(Object)(_vcursorpesquisa.GetString("cliente").trim()));
_mapapesquisa.Put((Object)("produto"),(Object)(_vcursorpesquisa.GetString("produto").trim()));
_vjson = new anywheresoftware.b4a.objects.collections.JSONParser();
_vmap1 = new anywheresoftware.b4a.objects.collections.Map();
_vmap2 = new anywheresoftware.b4a.objects.collections.Map();
_list1 = new anywheresoftware.b4a.objects.collections.List();
// dados must hold a JSON array at its top level; anything else makes NextArray throw into state
// 68.
_vjson.Initialize(_vcursorpesquisa.GetString("dados"));
_list1 = _vjson.NextArray();
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 63:
state = 66;
stepDados = 1;
limitDados = (int) (_list1.getSize()-1);
_y = (int) (0) ;
state = 186;
if (true) break;

case 65:
state = 187;
// Each array element is a map; CD_MARCA, VALOR and DATAFAB are renamed to marca, preco and
// datafab.
_vmap1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get(_y)));
_vmap2.Initialize();
_vmap2.Put((Object)("marca"),_vmap1.Get((Object)("CD_MARCA")));
_vmap2.Put((Object)("preco"),_vmap1.Get((Object)("VALOR")));
_vmap2.Put((Object)("datafab"),_vmap1.Get((Object)("DATAFAB")));
_listaitens.Add((Object)(_vmap2.getObject()));
 if (true) break;

case 66:
state = 69;
_mapapesquisa.Put((Object)("dadospesquisa"),(Object)(_listaitens.getObject()));
_vlistexportacaopesquisa.Add((Object)(_mapapesquisa.getObject()));
 if (true) break;

case 68:
state = 69;
catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Erro na geração do arquivo de envio de pesquisa..."),BA.ObjectToCharSequence("Atenção"),processBA);
mostCurrent._activity.Finish();
 if (true) break;

case 69:
state = 185;
catchState = 0;
 if (true) break;

case 70:
state = 71;
 if (true) break;

case 71:
state = 108;
// Posts only when at least one of the four lists has content; otherwise the stage goes on to
// new-client registration at state 108.
if (_vlistexportacao.getSize()>0 || _vlistexportacaovisita.getSize()>0 || _vlistexportacaopesquisa.getSize()>0 || _vlistexportacaocliente.getSize()>0) { 
state = 73;
}if (true) break;

case 73:
state = 74;
_text = "";
// Builds a form body: the seller code and password are passed through utils._codificar, version
// and order count are plain, and quantidadepedidos is sent even when it is 0.
_text = "vendedor="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariocodigo);
_text = _text+"&senha="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariosenha);
_text = _text+"&versao="+mostCurrent._starter._vappversao;
_text = _text+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
if (true) break;

case 74:
state = 77;
// Each non-empty list is turned into JSON, encoded and appended under its own field: dados,
// visitas, pesquisas or solicitacoes.
if (_vlistexportacao.getSize()>0) { 
state = 76;
}if (true) break;

case 76:
state = 77;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
_text = _text+"&dados="+mostCurrent._utils._codificar(mostCurrent.activityBA,_jsongenerator.ToString());
 if (true) break;

case 77:
state = 80;
if (_vlistexportacaovisita.getSize()>0) { 
state = 79;
}if (true) break;

case 79:
state = 80;
_jsongeneratorvisita = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_text = _text+"&visitas="+mostCurrent._utils._codificar(mostCurrent.activityBA,_jsongeneratorvisita.ToString());
 if (true) break;

case 80:
state = 83;
if (_vlistexportacaopesquisa.getSize()>0) { 
state = 82;
}if (true) break;

case 82:
state = 83;
_jsongeneratorpesquisa = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorpesquisa.Initialize2(_vlistexportacaopesquisa);
_text = _text+"&pesquisas="+mostCurrent._utils._codificar(mostCurrent.activityBA,_jsongeneratorpesquisa.ToString());
 if (true) break;

case 83:
state = 86;
if (_vlistexportacaocliente.getSize()>0) { 
state = 85;
}if (true) break;

case 85:
state = 86;
_jsongeneratorcliente = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorcliente.Initialize2(_vlistexportacaocliente);
_text = _text+"&solicitacoes="+mostCurrent._utils._codificar(mostCurrent.activityBA,_jsongeneratorcliente.ToString());
 if (true) break;

// Arms catch state 100 around the sent-log file, so a storage error is only logged and the post
// still happens.
case 86:
state = 101;
catchState = 100;
state = 88;
if (true) break;

case 88:
state = 89;
catchState = 100;
if (true) break;

case 89:
state = 98;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) {
state = 91;
}if (true) break;

case 91:
state = 92;
if (true) break;

case 92:
state = 97;
// Creates PEDIDOS_ENVIADOS under the external app folder when missing; this is skipped when
// external storage is not writable.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS")==anywheresoftware.b4a.keywords.Common.False) { 
state = 94;
}if (true) break;

case 94:
state = 97;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS");
 if (true) break;

case 97:
state = 98;
// The file name is the current date and time with slashes and colons replaced by hyphens, giving a
// valid name; the content is the full request with the encoded password replaced by three
// asterisks.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._starter._rp.GetSafeDirDefaultExternal("")+"/"+"PEDIDOS_ENVIADOS",anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow()).replace("/","-")+"-"+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow()).replace(":","-")+".TXT",_vendacesso+"Android.ExportarDados?"+_text.replace("&senha="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariosenha),"&senha=***"));
 if (true) break;

case 98:
state = 101;
 if (true) break;

// Logs the exception recorded by the catch block and continues to the post.
case 100:
state = 101;
catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("18519926",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 101:
state = 102;
catchState = 0;
// Posts the body with a 150000 ms timeout, 150 seconds, and suspends until jobdone delivers the
// job, which state 188 stores before state 102 checks it.
_j = new torvitra.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 188;
return;

case 102:
state = 107;
// Success marks all exported records as sent through _marcaenviados; failure clears _vprogresserro
// so the red glyph is shown later.
if (_j._success) { 
state = 104;
}else {
state = 106;
}if (true) break;

case 104:
state = 107;
_marcaenviados();
_j._release();
 if (true) break;

case 106:
state = 107;
_vprogresserro = anywheresoftware.b4a.keywords.Common.False;
_j._release();
 if (true) break;

case 107:
state = 108;
 if (true) break;

case 108:
state = 109;
_vcursorcadastro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Every cliente_novo row is sent as a new-client registration, whether or not the earlier post
// ran.
_vcursorcadastro = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM cliente_novo")));
if (true) break;

case 109:
state = 130;
if (_vcursorcadastro.getRowCount()>0) { 
state = 111;
}if (true) break;

case 111:
state = 112;
_vlistexportacaocadastro = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaocadastro.Initialize();
 if (true) break;

case 112:
state = 123;
stepCadastro = 1;
limitCadastro = (int) (_vcursorcadastro.getRowCount()-1);
_n = (int) (0) ;
state = 189;
if (true) break;

case 114:
state = 115;
_vcursorcadastro.setPosition(_n);
_mapacadastro = new anywheresoftware.b4a.objects.collections.Map();
_mapacadastro.Initialize();
_vcursorcadastro.setPosition(_n);
if (true) break;

case 115:
state = 122;
stepColunas = 1;
// The inner loop walks all columns of the current row, 0 to column count minus one.
limitColunas = (int) (_vcursorcadastro.getColumnCount()-1);
_i = (int) (0) ;
state = 191;
if (true) break;

case 117:
state = 118;
if (true) break;

case 118:
state = 121;
// Null columns are left out of the map, so the server sees only filled fields.
if (_vcursorcadastro.GetString2(_i)!= null) { 
state = 120;
}if (true) break;

case 120:
state = 121;
// Keys are the column names as stored, and values are trimmed strings.
_mapacadastro.Put((Object)(_vcursorcadastro.GetColumnName(_i)),(Object)(_vcursorcadastro.GetString(_vcursorcadastro.GetColumnName(_i)).trim()));
 if (true) break;

case 121:
state = 192;
 if (true) break;

case 122:
state = 190;
_vlistexportacaocadastro.Add((Object)(_mapacadastro.getObject()));
 if (true) break;

case 123:
state = 124;
_text = "";
_text = "vendedor="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariocodigo);
_text = _text+"&senha="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariosenha);
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacaocadastro);
_text = _text+"&cadastro="+mostCurrent._utils._codificar(mostCurrent.activityBA,_jsongenerator.ToString());
_j = new torvitra.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout((int) (150000));
// Posted to Android.ExportarClientes with the same timeout and credentials, then suspends until
// state 193 stores the finished job.
_j._poststring(_vendacesso+"Android.ExportarClientes",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 193;
return;

case 124:
state = 129;
if (_j._success) { 
state = 126;
}else {
state = 128;
}if (true) break;

// On success every cliente_novo row is deleted in one transaction, so registrations are not sent
// twice.
case 126:
state = 129;
mostCurrent._starter._vsql.BeginTransaction();
mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM cliente_novo");
mostCurrent._starter._vsql.TransactionSuccessful();
mostCurrent._starter._vsql.EndTransaction();
_j._release();
 if (true) break;

case 128:
state = 129;
_vprogresserro = anywheresoftware.b4a.keywords.Common.False;
_j._release();
 if (true) break;

case 129:
state = 130;
 if (true) break;

case 130:
state = 152;
 if (true) break;

// Approval path for user types above 1: collects approval rows whose status is N or L.
case 132:
state = 133;
_updatepedidos = "";
_vcursorpedidosaprovacao = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'")));
if (true) break;

case 133:
state = 142;
// With no such rows a toast says there is nothing to send and the post is skipped.
if (_vcursorpedidosaprovacao.getRowCount()>0) { 
state = 135;
}else {
state = 141;
}if (true) break;

case 135:
state = 136;
if (true) break;

case 136:
state = 139;
stepAprovacao = 1;
limitAprovacao = (int) (_vcursorpedidosaprovacao.getRowCount()-1);
_n = (int) (0) ;
state = 194;
if (true) break;

case 138:
state = 195;
_vcursorpedidosaprovacao.setPosition(_n);
// Appends pedidoLocal, comma, status and semicolon per row; rows 101/L and 102/N give
// 101,L;102,N;.
_updatepedidos = _updatepedidos+_vcursorpedidosaprovacao.GetString("pedidoLocal")+","+_vcursorpedidosaprovacao.GetString("status")+";";
 if (true) break;

case 139:
state = 142;
 if (true) break;

// Leaves _updatepedidos empty, so state 142 skips the post.
case 141:
state = 142;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 142:
state = 151;
if (_updatepedidos.length()>0) { 
state = 144;
}if (true) break;

case 144:
state = 145;
_text = "";
_text = "vendedor="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariocodigo);
_text = _text+"&versao="+mostCurrent._starter._vappversao;
_text = _text+"&quantidadepedidos="+BA.NumberToString(0);
// Flags the body as an approval update with aprovacao=true; the status list is appended unencoded
// after dados=.
_text = _text+"&senha="+mostCurrent._utils._codificar(mostCurrent.activityBA,_vusuariosenha)+"&aprovacao=true&dados=";
_text = _text+_updatepedidos;
_j = new torvitra.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 196;
return;

case 145:
state = 150;
if (_j._success) { 
state = 147;
}else {
state = 149;
}if (true) break;

case 147:
state = 150;
_marcaenviados();
_j._release();
 if (true) break;

// A failed approval post is logged with the job's error message and the three row labels change to
// Erro envio....
case 149:
state = 150;
_vprogresserro = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("18520021","Exportando dados: "+_j._errormessage,0);
mostCurrent._vlabelpedido.setText(BA.ObjectToCharSequence("Erro envio..."));
mostCurrent._vlabelvisita.setText(BA.ObjectToCharSequence("Erro envio..."));
mostCurrent._vlabelpesquisa.setText(BA.ObjectToCharSequence("Erro envio..."));
_j._release();
 if (true) break;

case 150:
state = 151;
 if (true) break;

case 151:
state = 152;
 if (true) break;

// Cleanup shared by all paths: removes whichever spinners were created, then sets the three status
// glyphs.
case 152:
state = 157;
if (mostCurrent._vprogressped.IsInitialized()) { 
state = 154;
}if (true) break;

case 154:
state = 157;
mostCurrent._vprogressped.RemoveView();
 if (true) break;

case 157:
state = 158;
if (true) break;

case 158:
state = 163;
if (mostCurrent._vprogressvis.IsInitialized()) { 
state = 160;
}if (true) break;

case 160:
state = 163;
mostCurrent._vprogressvis.RemoveView();
 if (true) break;

case 163:
state = 164;
if (true) break;

case 164:
state = 169;
if (mostCurrent._vprogresspes.IsInitialized()) { 
state = 166;
}if (true) break;

case 166:
state = 169;
mostCurrent._vprogresspes.RemoveView();
 if (true) break;

case 169:
state = 170;
if (true) break;

// Green glyph on all three rows when _vprogresserro is still true, dark red glyph on all three
// when any post failed.
case 170:
state = 175;
if (_vprogresserro==anywheresoftware.b4a.keywords.Common.True) { 
state = 172;
}else {
state = 174;
}if (true) break;

case 172:
state = 175;
mostCurrent._vlabelpedidores.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)));
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))));
mostCurrent._vlabelvisitares.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))));
mostCurrent._vlabelpesquisares.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))));
 if (true) break;

case 174:
state = 175;
mostCurrent._vlabelpedidores.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (0),(int) (0)));
mostCurrent._vlabelpedidores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf057))));
mostCurrent._vlabelvisitares.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (0),(int) (0)));
mostCurrent._vlabelvisitares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf057))));
mostCurrent._vlabelpesquisares.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (0),(int) (0)));
mostCurrent._vlabelpesquisares.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf057))));
 if (true) break;

// Resets the flag so the import stage starts without the export's failure, then starts the import;
// this machine then ends at state -1.
case 175:
state = -1;
_vprogresserro = anywheresoftware.b4a.keywords.Common.True;
_importar();
if (true) break;

case 176:
state = 27;
// Generic counted-loop test: with step 1 and limit 2 it enters the body for _n 0, 1 and 2 and
// falls through to state 27 at 3.
if ((stepPedidos > 0 && _n <= limitPedidos) || (stepPedidos < 0 && _n >= limitPedidos)) this.state = 12;
if (true) break;

case 177:
state = 176;
_n = _n + stepPedidos;
if (true) break;

case 178:
state = 23;
if ((stepItens > 0 && _i <= limitItens) || (stepItens < 0 && _i >= limitItens)) this.state = 18;
if (true) break;

case 179:
state = 178;
_i = _i + stepItens;
if (true) break;

case 180:
state = 40;
if ((stepVisitas > 0 && _n <= limitVisitas) || (stepVisitas < 0 && _n >= limitVisitas)) this.state = 33;
if (true) break;

case 181:
state = 180;
_n = _n + stepVisitas;
if (true) break;

case 182:
state = 53;
if ((stepClienteSolicitacao > 0 && _n <= limitClienteSolicitacao) || (stepClienteSolicitacao < 0 && _n >= limitClienteSolicitacao)) this.state = 46;
if (true) break;

case 183:
state = 182;
_n = _n + stepClienteSolicitacao;
if (true) break;

case 184:
state = 70;
if ((stepPesquisa > 0 && _n <= limitPesquisa) || (stepPesquisa < 0 && _n >= limitPesquisa)) this.state = 59;
if (true) break;

case 185:
state = 184;
_n = _n + stepPesquisa;
if (true) break;

case 186:
state = 66;
if ((stepDados > 0 && _y <= limitDados) || (stepDados < 0 && _y >= limitDados)) this.state = 65;
if (true) break;

case 187:
state = 186;
_y = _y + stepDados;
if (true) break;

// result[0] is the finished http job passed back when the jobdone wait completes.
case 188:
state = 102;
_j = (torvitra.comercial.httpjob) result[0];
 if (true) break;

case 189:
state = 123;
if ((stepCadastro > 0 && _n <= limitCadastro) || (stepCadastro < 0 && _n >= limitCadastro)) this.state = 114;
if (true) break;

case 190:
state = 189;
_n = _n + stepCadastro;
if (true) break;

case 191:
state = 122;
if ((stepColunas > 0 && _i <= limitColunas) || (stepColunas < 0 && _i >= limitColunas)) this.state = 117;
if (true) break;

case 192:
state = 191;
_i = _i + stepColunas;
if (true) break;

case 193:
state = 124;
_j = (torvitra.comercial.httpjob) result[0];
 if (true) break;

case 194:
state = 139;
if ((stepAprovacao > 0 && _n <= limitAprovacao) || (stepAprovacao < 0 && _n >= limitAprovacao)) this.state = 138;
if (true) break;

case 195:
state = 194;
_n = _n + stepAprovacao;
if (true) break;

case 196:
state = 145;
_j = (torvitra.comercial.httpjob) result[0];
 if (true) break;

            }
        }
        catch (Exception e0) {
            // With no catch state armed the exception escapes resume; otherwise it is recorded for
            // LastException and the machine continues from the catch state.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Empty body; the waiting resumable subs receive the finished job through their WaitFor on
 * jobdone.
 */
public static void  _jobdone(torvitra.comercial.httpjob _j) throws Exception{
return ;
}
/**
 * Allocates the screen's wrappers and loads the icon font; runs before _activity_create, which
 * uses these objects, and sets _vprogresserro to true.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_vconectado = false;
mostCurrent._vbtconecta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vfonestatus = new anywheresoftware.b4a.phone.Phone();
mostCurrent._ziparc = new com.AB.ABZipUnzip.ABZipUnzip();
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
mostCurrent._vlabelpedido = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelpedidores = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelvisita = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelvisitares = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelpesquisa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelpesquisares = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelreceber = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelreceberres = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelversao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelversaores = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mytypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The status glyphs depend on this font from assets; if it is missing, the load fails during
// setup.
mostCurrent._mytypeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf")));
mostCurrent._vprogressped = new de.donmanfred.GoogleProgressBarWrapper();
mostCurrent._vprogressvis = new de.donmanfred.GoogleProgressBarWrapper();
mostCurrent._vprogresspes = new de.donmanfred.GoogleProgressBarWrapper();
mostCurrent._vprogressrec = new de.donmanfred.GoogleProgressBarWrapper();
mostCurrent._vprogressver = new de.donmanfred.GoogleProgressBarWrapper();
// Starts with no failure recorded.
_vprogresserro = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Rebuilds local tables from a list of SQL lines: when the list is non-empty it clears the listed
 * tables and runs each line in one transaction, skipping failing lines; then it always clears
 * CODIGO_CLIENTE, stamps ULTIMA_DATA and vacuums.
 */
public static String  _importa(anywheresoftware.b4a.objects.collections.List _r) throws Exception{
int _i = 0;
if (_r.getSize()>0) { 
// One transaction around all deletes and inserts, so they are committed together at the end.
mostCurrent._starter._vsql.BeginTransaction();
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"acompanhamento","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"bloqueio_produto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"cidade","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"cliente","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"cliente_endereco","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"cliente_semdono","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"condicao_cliente","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"condicao_pagamento","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"credito_cliente","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"desconto_escalonado","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"escalonado_grupo","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"escalonado_produto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"estado","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"estoque","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"flex","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"filial","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"forma_pagto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"frete","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"grupo","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"historicopedido","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"historicopedidoitem","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"horario_corte","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"impostos_fixos","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"informacoes","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"lista_produto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"marca","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"marca_produto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"mes","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"meta","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"motivovisita","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"nota_fiscal","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"operacaovenda","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"ordem_coluna","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"ordem_precos","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"parametros_comissao","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"pedido_aprovacao","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"pedido_aprovacao_item","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"permissao","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"preco_base","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"preco_condicao_fixo","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"preco_especifico","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"preco_frete","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"preco_logistico","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"produto","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"produto_parcial","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"resumo_pedidos","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"roteiro","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"segmento","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"segmento","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"situacao_item","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"statuspedido","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"subgrupo","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"tabela_preco","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"tipo_frete","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"tipo_pedido","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"tipologia","");
mostCurrent._dbutils._deleterecords(mostCurrent.activityBA,mostCurrent._starter._vsql,"titulos","");
{
final int stepComandos = 1;
final int limitComandos = (int) (_r.getSize()-1);
_i = (int) (0) ;
// Counted loop over every line, 0 to size minus one; each failing line is logged with its text and
// skipped, so the others still commit.
for (;(stepComandos > 0 && _i <= limitComandos) || (stepComandos < 0 && _i >= limitComandos) ;_i = _i + stepComandos) {
try {
// Only a line exactly equal to DELETE FROM parametro; is skipped, keeping local parameters; any
// other spelling of it runs.
if ((_r.Get(_i)).equals((Object)("DELETE FROM parametro;")) == false) { 
mostCurrent._starter._vsql.ExecNonQuery(BA.ObjectToString(_r.Get(_i)));
 };
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("18650822","Error Import: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()+BA.ObjectToString(_r.Get(_i)),0);
 };
 }
};
// Commits even when some lines failed, since those failures were caught inside the loop.
mostCurrent._starter._vsql.TransactionSuccessful();
mostCurrent._starter._vsql.EndTransaction();
 };
// Runs even for an empty list, so an empty download still resets CODIGO_CLIENTE.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE","");
// Stores the current time in milliseconds as the last sync time.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE configuracoes SET ULTIMA_DATA = "+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));
try {
// VACUUM runs after the transaction ends because SQLite refuses it inside an open transaction; a
// failure here is only logged.
mostCurrent._starter._vsql.ExecNonQuery("VACUUM");
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("18650836",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Starts the download stage and runs it until its first wait.
 */
public static void  _importar() throws Exception{
ResumableSub_Importar rsub = new ResumableSub_Importar(null);
rsub.resume(processBA, null);
}
/**
 * Import stage: downloads a zip, extracts the user's SQL file, applies it through _importa and
 * starts the version check; it has no catch states, so any exception ends the stage.
 */
public static class ResumableSub_Importar extends BA.ResumableSub {
public ResumableSub_Importar(torvitra.comercial.utilscomunicacao2 parent) {
this.parent = parent;
}
torvitra.comercial.utilscomunicacao2 parent;
torvitra.comercial.httpjob _j = null;
String _vpasta = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Puts the receive spinner over the fourth row and uses the internal cache as the working folder.
case 0:
state = 1;
mostCurrent._vprogressrec.Initialize(processBA,"",(int) (3),new int[]{mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (50))});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vprogressrec.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(""));
_j = new torvitra.comercial.httpjob();
_vpasta = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
if (true) break;

case 1:
state = 6;
// A zip left by an earlier run is deleted so it is never taken for the new download.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta,"carga.zip")) { 
state = 3;
}if (true) break;

case 3:
state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(_vpasta,"carga.zip");
 if (true) break;

case 6:
state = 7;
_j._initialize(processBA,"",utilscomunicacao2.getObject());
// Timeout is 1500000 ms, 25 minutes, ten times the export posts' limit, since this response
// carries the full data load.
_j._getrequest().setTimeout((int) (1500000));
// Download2 sends seller, password and app version as request parameters; here the password is not
// passed through _codificar.
_j._download2(_vendacesso+"Android.ImportarDados",new String[]{"vendedor",_vusuariocodigo,"senha",_vusuariosenha,"versao",mostCurrent._starter._vappversao});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 29;
return;

case 29:
this.state = 7;
_j = (torvitra.comercial.httpjob) result[0];
if (true) break;

case 7:
state = 22;
if (_j._success) { 
state = 9;
}else {
state = 21;
}if (true) break;

case 9:
state = 10;
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Writes the response stream into carga.zip and closes it before the zip is read.
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_vpasta,"carga.zip",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_outstream.getObject()));
_outstream.Close();
if (true) break;

case 10:
state = 19;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta,"carga.zip")) { 
state = 12;
}if (true) break;

case 12:
state = 13;
 if (true) break;

case 13:
state = 18;
// Removes a previous extracted file first, so a leftover from an earlier run cannot be imported if
// the new zip lacks one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta+"/unZiped",_vusuariocodigo+".txt")) { 
state = 15;
}if (true) break;

case 15:
state = 18;
anywheresoftware.b4a.keywords.Common.File.Delete(_vpasta+"/unZiped",_vusuariocodigo+".txt");
 if (true) break;

case 18:
state = 19;
// Extracts into unZiped under the cache folder; the file read next must be named after the user
// code with .txt.
mostCurrent._ziparc.ABUnzip(_vpasta+"/carga.zip",_vpasta+"/unZiped");
// Each line of the extracted file becomes one SQL statement for _importa.
_importa(anywheresoftware.b4a.keywords.Common.File.ReadList(_vpasta+"/unZiped",_vusuariocodigo+".txt"));
// A copy of the applied file is kept in the external app folder.
anywheresoftware.b4a.keywords.Common.File.Copy(_vpasta+"/unZiped",_vusuariocodigo+".txt",mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),_vusuariocodigo+".txt");
 if (true) break;

case 19:
state = 22;
_j._release();
 if (true) break;

case 21:
state = 22;
_vprogresserro = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._vlabelreceber.setText(BA.ObjectToCharSequence("Erro recebimento arquivo de dados...."));
_j._release();
 if (true) break;

// Removes the spinner on both paths before showing the result glyph.
case 22:
state = 23;
mostCurrent._vprogressrec.RemoveView();
if (true) break;

case 23:
state = 28;
// Green glyph when the download succeeded, dark red otherwise; the flag is reset to true before
// the next stage.
if (_vprogresserro==anywheresoftware.b4a.keywords.Common.True) { 
state = 25;
}else {
state = 27;
}if (true) break;

case 25:
state = 28;
mostCurrent._vlabelreceberres.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))));
 if (true) break;

case 27:
state = 28;
mostCurrent._vlabelreceberres.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (0),(int) (0)));
mostCurrent._vlabelreceberres.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf057))));
 if (true) break;

case 28:
state = -1;
_vprogresserro = anywheresoftware.b4a.keywords.Common.True;
_verificarversao();
if (true) break;

            }
        }
    }
}
/**
 * After a successful post: in one transaction marks orders as sent, marks every visit E, clears
 * client-request flags and deletes surveys and N or L approvals, so the next sync will not resend
 * them.
 */
public static String  _marcaenviados() throws Exception{
mostCurrent._starter._vsql.BeginTransaction();
// Only orders still flagged onAndroid 1 are touched; edited ones keep their new state.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set onAndroid = 0 where onAndroid = 1 ");
// Marks every visit row, not only the ones read for the export.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE visitas set enviado = 'E'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE cliente_semdono set solicitado = 0");
mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM pesquisa_mercado");
mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM pedido_aprovacao WHERE status = 'N' or status = 'L'");
mostCurrent._starter._vsql.TransactionSuccessful();
mostCurrent._starter._vsql.EndTransaction();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the version check and runs it until its first wait.
 */
public static void  _verificarversao() throws Exception{
ResumableSub_VerificarVersao rsub = new ResumableSub_VerificarVersao(null);
rsub.resume(processBA, null);
}
/**
 * Version-check stage: asks the server for the latest package name, offers the update when it is
 * numerically newer, then shows the glyph and re-enables the action bar; its catch state 19 turns
 * any failure into a log entry.
 */
public static class ResumableSub_VerificarVersao extends BA.ResumableSub {
public ResumableSub_VerificarVersao(torvitra.comercial.utilscomunicacao2 parent) {
this.parent = parent;
}
torvitra.comercial.utilscomunicacao2 parent;
torvitra.comercial.httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_vresposta = "";
mostCurrent._vprogressver.Initialize(processBA,"",(int) (3),new int[]{mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (50))});
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vprogressver.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 1:
state = 20;
catchState = 19;
state = 3;
if (true) break;

case 3:
state = 4;
catchState = 19;
_j = new torvitra.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacao2.getObject());
_j._getrequest().setTimeout((int) (150000));
// Posts an empty body to Android.VerificarVersao with the 150 second timeout.
_j._poststring(_vendacesso+"Android.VerificarVersao","");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 27;
return;

case 27:
this.state = 4;
_j = (torvitra.comercial.httpjob) result[0];
if (true) break;

case 4:
state = 17;
if (_j._success) { 
state = 6;
}else {
state = 16;
}if (true) break;

case 6:
state = 7;
_vresposta = _j._getstring();
if (true) break;

case 7:
state = 14;
if (((double)(Double.parseDouble(_vresposta.replace(".apk",""))))>Double.parseDouble(mostCurrent._starter._vappversao)) { 
state = 9;
}if (true) break;

case 9:
state = 10;
if (true) break;

case 10:
state = 13;
// Msgbox2 blocks until the user answers; only the Sim button opens the update screen.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Uma nova versão está disponível, deseja atualizar agora?"),BA.ObjectToCharSequence("Nova versão"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
state = 12;
}if (true) break;

// Releases the job, opens the update activity and asks this screen to finish.
case 12:
state = 13;
_j._release();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsatualizaversao.getObject()));
mostCurrent._activity.Finish();
 if (true) break;

case 13:
state = 14;
 if (true) break;

case 14:
state = 17;
 if (true) break;

// On a failed job, the job's string is logged.
case 16:
state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("18716312","Verificando versão: "+_j._getstring(),0);
 if (true) break;

case 17:
state = 20;
_j._release();
 if (true) break;

// Logs the exception; _vprogresserro is not changed, so the glyph still reflects the earlier
// stages.
case 19:
state = 20;
catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("18716316",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 20:
state = 21;
catchState = 0;
// The spinner is removed on success, failure and exception alike.
mostCurrent._vprogressver.RemoveView();
if (true) break;

case 21:
state = 26;
// This stage never sets the flag false, so green here means the import stage did not record a
// failure.
if (_vprogresserro==anywheresoftware.b4a.keywords.Common.True) { 
state = 23;
}else {
state = 25;
}if (true) break;

case 23:
state = 26;
mostCurrent._vlabelversaores.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (56),(int) (142),(int) (60)));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))));
 if (true) break;

case 25:
state = 26;
mostCurrent._vlabelversaores.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (0),(int) (0)));
mostCurrent._vlabelversaores.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf057))));
 if (true) break;

// Ends the sync with a toast and re-enables the action bar, letting the home action close the
// screen again.
case 26:
state = -1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Comunicação Encerrada..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acb.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
}
