// Stand-in for the release build's deferred start-up work (see ReleaseServices), which is not
// rebuilt: it keeps the host that asked for it and does nothing else.
package startup

class DeferredInit(val host: Any)
