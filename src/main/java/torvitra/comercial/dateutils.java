package torvitra.comercial;

import anywheresoftware.b4a.BA;

// Code module of date helpers.
public class dateutils {
public static class _period {
public boolean IsInitialized;
public int Days;
public int Hours;
public int Minutes;
public void Initialize() {
IsInitialized = true;
Days = 0;
Hours = 0;
Minutes = 0;
}
}
// The whole days, hours and minutes of the period from start to end.
public static _period  _periodbetween(BA _ba,long _inicio,long _fim) throws Exception{
_period _p = new _period();
_p.Initialize();
long _diferenca = _fim-_inicio;
_p.Days = (int) (_diferenca/86400000);
_p.Hours = (int) (_diferenca/3600000%24);
_p.Minutes = (int) (_diferenca/60000%60);
return _p;
}
}
