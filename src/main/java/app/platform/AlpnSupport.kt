/*
 * Combines unrelated helpers: c and a inspect an SSLSocket's class, create starts a daemon thread
 * named MlKitCleaner over a new bc.a_2's queue and references and returns that object, b rewraps
 * registrar components, and the companion filters a protocol list into strings and a
 * length-prefixed byte array.
 */
package app.platform

import app.capture.tasks.TaskRunnable
import bb.Component
import bb.ComponentContainer
import bb.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import fo.Buffer
import javax.net.ssl.SSLSocket
import nn.Protocol

class AlpnSupport : bb.f_2, ComponentFactory<Any>, yn.l {
    override fun c(socket: SSLSocket): yn.n_2 {
        var clazz: Class<*> = socket.javaClass
        val rootClazz = clazz
        // Walks up the superclass chain to the class whose simple name is OpenSSLSocketImpl;
        // reaching the root without a match throws AssertionError naming the socket's own class.
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            clazz = clazz.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $rootClazz")
        }
        return yn.e_2(clazz)
    }

    /**
     * Returns true if the socket's class lives in the Google Play services Conscrypt package.
     */
    override fun a(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun create(container: ComponentContainer): Any {
        val cleaner = bc.a_2()
        val task = bc.m(0)
        val queue = cleaner.a
        val references = cleaner.b
        val reference = bc.n_2(cleaner, queue, references, task)
        // The reference joins the list before the thread starts, so the runnable already sees it.
        references.add(reference)
        val runnable = app.tasks4.TaskRunnable(4, queue, references)
        val thread = Thread(runnable, "MlKitCleaner")
        // As a daemon, the thread does not keep the process alive.
        thread.setDaemon(true)
        thread.start()
        return cleaner
    }

    override fun b(registrar: ComponentRegistrar): List<Component<*>> {
        val result = ArrayList<Component<*>>()
        for (component in registrar.getComponents()) {
            var c = component
            val interfaceName = c.a
            // Components whose a is null pass through unchanged; the rest are rebuilt with every
            // field copied except the factory, which becomes a TaskRunnable holding the interface
            // name and the original component. Output keeps the registrar's order.
            if (interfaceName != null) {
                val factory = TaskRunnable(18, interfaceName, c)
                c = Component(
                    interfaceName,
                    c.b,
                    c.c,
                    c.d,
                    c.e,
                    factory,
                    c.g,
                )
            }
            result.add(c)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<Protocol>()
            for (protocol in protocols) {
                // HTTP_1_0 is dropped, so [HTTP_1_0, X] yields only X's a value.
                if (protocol != Protocol.HTTP_1_0) {
                    result.add(protocol)
                }
            }
            return ArrayList<String>(result.size).apply {
                for (protocol in result) {
                    add(protocol.a)
                }
            }
        }

        /**
         * Returns the names from [toProtocolNames] concatenated, each one preceded by its length.
         */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                result.S(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }
    }
}
