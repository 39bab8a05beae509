package torvitra.comercial;

import anywheresoftware.b4a.BA;

// Code module of database helpers.
public class dbutils {
// Deletes the table's rows that match the condition; an empty condition deletes them all.
public static String  _deleterecords(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tabela,String _condicao) throws Exception{
String _comando = "DELETE FROM "+_tabela;
if (_condicao.length()>0) { 
_comando = _comando+" WHERE "+_condicao;
 };
_sql.ExecNonQuery(_comando);
return "";
}
}
