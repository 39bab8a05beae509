package torvitra.comercial;

import anywheresoftware.b4a.BA;

// Class module: the folder from which the app shares its files with other apps.
public class fileprovider {
public String _shareddir = "";
public String  _initialize(BA _ba) throws Exception{
_shareddir = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/shared";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
}
