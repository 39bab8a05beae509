package torvitra.comercial;

import anywheresoftware.b4a.BA;

// Code module of helpers: the app's parameters (table parametro), dates and the screens' colours.
public class utils {
// An unset parameter gives "".
public static String  _get_parametro(BA _ba,String _nome) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
String _valor = "";
_curs.setObject(starter._vsql.ExecQuery2("SELECT valor FROM parametro WHERE nome = ?",new String[]{_nome}));
if (_curs.getRowCount()>0) { 
_curs.setPosition((int) (0));
_valor = _curs.GetString("valor");
 };
_curs.Close();
return _valor == null ? "" : _valor;
}
public static String  _set_parametro(BA _ba,String _nome,String _valor) throws Exception{
starter._vsql.ExecNonQuery2("INSERT OR REPLACE INTO parametro (nome, valor) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nome,_valor}));
return "";
}
// A value of a form body: "%" goes as "<perc>", as the server reads it back, and the rest is
// URL-encoded, so "&", "+" and "=" stay in the value.
public static String  _codificar(BA _ba,String _valor) throws Exception{
return java.net.URLEncoder.encode(_valor.replace("%","<perc>"),"UTF8");
}
public static String  _convertdate(BA _ba,String _data,String _formatoorigem,String _formatodestino) throws Exception{
return new java.text.SimpleDateFormat(_formatodestino).format(new java.text.SimpleDateFormat(_formatoorigem).parse(_data));
}
// The action bar in the app's colour.
public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _abcolor(BA _ba,de.amberhome.SimpleActionBar.ActionBarWrapper _acb) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(starter._dcolor,(int) (0));
return _cd;
}
// Keeps the view's background colour and draws a border of the given colour and width around it.
public static String  _drawborder2(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _cor,int _largura) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
int _fundo = anywheresoftware.b4a.keywords.Common.Colors.White;
if (_v.getObject().getBackground() instanceof android.graphics.drawable.ColorDrawable) { 
_fundo = ((android.graphics.drawable.ColorDrawable) _v.getObject().getBackground()).getColor();
 };
_cd.Initialize2(_fundo,(int) (0),_largura,_cor);
_v.getObject().setBackground(_cd.getObject());
return "";
}
}
