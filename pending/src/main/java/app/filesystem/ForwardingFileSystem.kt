/*
 * Wraps another k_2 and forwards every call to it, with three changes: Q's list comes back sorted,
 * W's result is rebuilt through the t_2 constructor when its d is non-null, and i0 first calls k
 * on the file's ancestors before delegating.
 */
package app.filesystem

import app.common.t_2
import zn.b0_2
import zn.d0_2
import zn.k_2
import zn.q_2
import zn.u_2

class ForwardingFileSystem(private val delegate: k_2) : k_2() {

    override fun Q(dir: u_2): List<u_2> {
        // sorted() uses u_2's natural order, so the listing order does not depend on the delegate.
        return delegate.Q(dir).sorted()
    }

    override fun W(path: u_2): t_2? {
        return delegate.W(path)?.let {
            // Only a non-null d leads to a new t_2; otherwise the delegate's object is returned as
            // is.
            it.d?.let { t ->
                val res = t_2(
                    it.b,
                    it.c,
                    t,
                    it.e,
                    it.f,
                    it.g,
                    it.h,
                    it.i
                )
                res
            } ?: it
        }
    }

    override fun a(file: u_2): b0_2 = delegate.a(file)

    override fun o0(file: u_2): d0_2 = delegate.o0(file)

    override fun close() = delegate.close()

    override fun h(source: u_2, target: u_2) = delegate.h(source, target)

    override fun i0(file: u_2, mustExist: Boolean): b0_2 {
        // Create any missing parent directories, outermost first.
        file.c()
            ?.let {
                var dir: u_2? = it
                val paths = ArrayDeque<u_2>()
                // Climbs through c() until K is true or c() returns null; addFirst puts the
                // highest ancestor first.
                while (dir != null && !K(dir)) {
                    paths.addFirst(dir)
                    dir = dir.c()
                }
                for (path in paths) {
                    k(path)
                }
            }
        return delegate.i0(file, mustExist)
    }

    override fun k(dir: u_2) {
        delegate.k(dir)
    }

    override fun a0(file: u_2): q_2 = delegate.a0(file)

    override fun z(path: u_2) {
        delegate.z(path)
    }

    override fun toString(): String {
        // Example output: "ForwardingFileSystem(" plus the delegate's own toString and ")".
        return "${this::class.simpleName}($delegate)"
    }
}
