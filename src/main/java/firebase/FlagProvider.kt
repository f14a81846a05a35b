package firebase

import J1.c_2
import J1.d_2
import J1.e_2

import T1.B_2

import W1.h_2
import W1.p_2

import a.a_2

import a0.g_2
import a0.z_2

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.P3
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2

import firebase.t_2

/**
 * kind picks what a() returns, so one class serves several interfaces.
 */
open class FlagProvider(val kind: Int) : e_2, S2.a_2, B_2, h_2<Void?, Boolean>
{
    /**
     * The return type depends on kind: Boolean, Long, Int or String?. Callers must cast to match
     * the kind they built with. Kinds below 6 or above 25 fall to the else branch.
     */
    override fun a(): Any?
    {
        return when(kind)
        {
            6 ->
            {
                // Each branch first casts the fetched object; a different runtime type throws
                // ClassCastException.
                i4_2.q.get() as l4_2 as k4_2
                k4_2.a.a() as Boolean
            }
            7 ->
            {
                U2_2.q.get() as X2_2 as W2_2
                W2_2.a.a() as Boolean
            }
            8 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                V2_2.G.a() as Long
            }
            9 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                V2_2.b.a() as Long
            }
            10 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                V2_2.w.a() as Long
            }
            // The Long is narrowed with toInt, keeping only the low 32 bits, so 4294967297 becomes
            // 1. The same holds for kinds 13, 14 and 15.
            11 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                (V2_2.T.a() as Long).toInt()
            }
            12 ->
            {
                Q3_2.q.get() as T3_2 as S3_2
                S3_2.a.a() as Boolean
            }
            13 ->
            {
                Q3_2.q.get() as T3_2 as S3_2
                (S3_2.c.a() as Long).toInt()
            }
            14 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                (V2_2.c.a() as Long).toInt()
            }
            15 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                (V2_2.q.a() as Long).toInt()
            }
            16 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                V2_2.f.a() as String?
            }
            17 ->
            {
                T2_2.q.get() as R2_2 as V2_2
                V2_2.i.a() as String?
            }
            18 ->
            {
                P3.q.get() as O3_2 as R3_2
                R3_2.b.a() as Boolean
            }
            19 ->
            {
                P3.q.get() as O3_2 as R3_2
                R3_2.c.a() as Boolean
            }
            20 ->
            {
                x3_2.q.get() as w3_2 as z3_2
                z3_2.a.a() as Boolean
            }
            21 ->
            {
                h4_2.q.get() as g4_2 as j4_2
                j4_2.a.a() as Boolean
            }
            22 ->
            {
                W3_2.q.get() as Z3_2 as Y3_2
                Y3_2.d.a() as Boolean
            }
            23 ->
            {
                W3_2.q.get() as Z3_2 as Y3_2
                Y3_2.f.a() as Boolean
            }
            24 ->
            {
                c4_2.q.get() as f4_2 as e4_2
                e4_2.b.a() as Boolean
            }
            25 ->
            {
                l3_2.q.get() as k3_2 as n3_2
                n3_2.b.a() as Boolean
            }
            else ->
            {
                D3_2.q.get() as C3_2 as F3_2
                F3_2.a.a() as Boolean
            }
        }
    }

    /**
     * d.c compares the value from c2.b with the remote one: 0 when both are zero, -1 when the
     * first is equal or greater, and 1 only when the remote one is greater. For example, 3 and 5
     * give 1; 5 and 5 give -1.
     */
    override fun c(context: Context, str: String, c2: c_2): d_2
    {
        val d = d_2()
        d.a = c2.b(context, str)
        val remoteVersion = c2.c(context, str, true)
        d.b = remoteVersion

        // The both-zero case must come first, or it would fall into the >= branch and give -1.
        if (d.a == 0 && remoteVersion == 0)
            d.c = 0
        else if (d.a >= remoteVersion)
            d.c = -1
        else
            d.c = 1

        return d
    }

    fun f(
        x: Float,
        second: Float,
        third: Float,
        path: t_2
    )
    {
        // Only x reaches path.d, and the second coordinate is always 0.
        path.d(x, 0.0f)
    }

    override fun i(p0: Void?): p_2<Boolean>
    {
        // The result is true whatever p0 holds.
        return a_2.u(true)
    }

    override fun t(bundle: Bundle?)
    {
        // The message is written only when debug logging is enabled for that tag; bundle is not
        // read.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
    }

    companion object
    {
        /**
         * Collects the clean-up actions through the given API, runs them all and rethrows
         * the first failure with the later ones added as suppressed.
         */
        suspend fun runAllSuspending(
            key: FlagProvider,
            functions: List<Any?>,
            observer: z_2
        )
        {
            // elements starts empty, so if nothing is added the loop does nothing and nothing is
            // thrown.
            val elements = ArrayList<suspend () -> Unit>()
            observer.a(g_2(functions, elements, null))
            var exception: Throwable? = null
            // A failure does not stop the loop, so every element still runs in list order.
            for (element in elements)
                try
                {
                    element()
                }
                catch (throwable: Throwable)
                {
                    // Throwable is caught, including CancellationException, so one element's
                    // failure never skips the rest. The first failure is the one rethrown.
                    if (exception == null)
                        exception = throwable
                    else
                        exception.addSuppressed(throwable)
                }

            // Thrown only after all elements have run, with later failures attached as suppressed.
            if (exception != null)
                throw exception
        }
    }
}
