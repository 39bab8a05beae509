/*
 * Carries one HTTP request from a module to httputils2service and back. _initialize comes first:
 * it creates the request and records the BA and the target. _poststring or _download2 then sets up
 * the request and submits the job. _complete stores the task id and posts JobDone with the job to
 * the target. After that, _getstring and _getinputstream read the body from the file named by the
 * task id in httputils2service._tempfolder, until _release deletes it.
 */
package torvitra.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

// One HTTP request: httputils2service runs it and completes it, then the job goes back to its
// target module as JobDone, where a Wait For picks it up.
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public OkHttpClientWrapper.OkHttpRequest _req = null;
public OkHttpClientWrapper.OkHttpResponse _response = null;
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
_req = new OkHttpClientWrapper.OkHttpRequest();
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as the body unchanged, so its values must already be encoded, as
// utils._codificar does.
_req.InitializePost2(_link,_text.getBytes("UTF8"),"application/x-www-form-urlencoded");
httputils2service._submitjob(this);
return "";
}
// The name/value pairs go URL-encoded in the query of a GET.
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
// The array alternates name and value, so {"vendedor","101","senha","x"} on link L gives
// L?vendedor=101&senha=x, and an empty array leaves L as it is.
for (int _i = 0; _i < _parameters.length; _i = _i + 2) {
_sb.append(_i == 0 ? "?" : "&").append(java.net.URLEncoder.encode(_parameters[_i],"UTF8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i+1],"UTF8"));
}
_req.InitializeGet(_sb.toString());
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.ReadString(httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service._tempfolder,_taskid);
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,_taskid);
return "";
}
public String  _complete(int _id) throws Exception{
// The id names the temp file that the readers and _release use, and JobDone reaches the target
// later through its message queue.
_taskid = BA.NumberToString(_id);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
}
