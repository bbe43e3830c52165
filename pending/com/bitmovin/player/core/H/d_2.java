/*
 * Wires a media player's object graph in four nested scopes, using Dagger's DoubleCheck and
 * InstanceFactory. b_2 checks its arguments and creates the player scope g_2. g_2 hands out e_2,
 * which creates playlist scopes f_2. Each f_2 hands out h for source scopes i and, through its U_2
 * provider, c_2 for advertising scopes d_3. Every scope keeps one provider per binding in a field
 * and reads the fields of the scopes around it directly through its a and b references, so inner
 * scopes share the outer cached objects. The constructors only wire providers, and nothing is
 * built until an entry method calls get(); because each provider captures field values at wiring
 * time, the wiring order and the outer-before-inner creation order both matter.
 */
package com.bitmovin.player.core.H;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.B.v;
import com.bitmovin.player.core.I.Y;
import com.bitmovin.player.core.I.d0;
import com.bitmovin.player.core.I.i0;
import com.bitmovin.player.core.I.l0;
import com.bitmovin.player.core.I.m0;
import com.bitmovin.player.core.I.o0;
import com.bitmovin.player.core.I.q0;
import com.bitmovin.player.core.I.r;
import com.bitmovin.player.core.I.s;
import com.bitmovin.player.core.I.s0;
import com.bitmovin.player.core.I.t;
import com.bitmovin.player.core.I.v0;
import com.bitmovin.player.core.I.x0;
import com.bitmovin.player.core.I.z0;
import com.bitmovin.player.core.mediasource.B;
import com.bitmovin.player.core.ads.A;
import com.bitmovin.player.core.ads.H;
import com.bitmovin.player.core.ads.O;
import com.bitmovin.player.core.ads.Q;
import com.bitmovin.player.core.ads.f0;
import com.bitmovin.player.core.ads.k0;
import com.bitmovin.player.core.ads2.K;
import com.bitmovin.player.core.ima.J;
import com.bitmovin.player.core.http.C;
import com.bitmovin.player.core.http.I;
import com.bitmovin.player.core.http.P;
import com.bitmovin.player.core.http.y;
import com.bitmovin.player.core.http.z;
import com.bitmovin.player.core.media.D;
import com.bitmovin.player.core.cast.E;
import com.bitmovin.player.core.cast.G;
import com.bitmovin.player.core.cast.M;
import com.bitmovin.player.core.cast.a0;
import com.bitmovin.player.core.cast.c0;
import com.bitmovin.player.core.cast.e0;
import com.bitmovin.player.core.cast.g0;
import com.bitmovin.player.core.cast.j0;
import com.bitmovin.player.core.cast.w;
import com.bitmovin.player.core.source2.F;
import com.bitmovin.player.core.source2.L;
import com.bitmovin.player.core.source2.S;
import com.bitmovin.player.core.source2.U;
import com.bitmovin.player.core.source2.X;
import com.bitmovin.player.core.source2.Z;
import com.bitmovin.player.core.source2.b0;
import com.bitmovin.player.core.source2.h0;
import com.bitmovin.player.core.source2.n0;
import com.bitmovin.player.core.source2.p0;
import com.bitmovin.player.core.source2.u;
import com.bitmovin.player.core.source2.u0;
import com.bitmovin.player.core.source2.x;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Dependency graph with player, playlist, source and advertising scopes.
public abstract class d_2 {
    /**
     * Returns a new b_2 on each call. b_2 holds no state, so every player graph created through it
     * is independent of the others.
     */
    public static m.a_2 a() {
        return new b_2();
    }

    // Creates the player scope.
    private static final class b_2 implements m.a_2 {
        /**
         * Called once per player graph. Each call builds a fresh g_2 whose caches are shared with
         * no other graph.
         */
        @Override
        public m a(Context context, PlayerConfig config, L dependencies, com.bitmovin.player.core.M.n exoPlayerConfig) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on a null argument,
            // so a null input stops here before any provider is wired.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(exoPlayerConfig);
            // A new com.bitmovin.player.core.I.f_2 is created per call and becomes the
            // androidSystemProvider argument. It is read by d and e in a() and by m0 and n0 in
            // c().
            return new g_2(new com.bitmovin.player.core.I.f_2(), context, config, dependencies, exoPlayerConfig);
        }
    }

    // Player scope.
    private static final class g_2 implements m {
        /**
         * One provider per player-scope binding. These fields are package-private so the nested
         * playlist, source and advertising scopes can read them as a.X. Each is assigned once, in
         * a(), b() or c(), and must be set before any later wiring line passes it on.
         */
        Provider A_2;
        Provider B;
        Provider C;
        Provider D;
        Provider E;
        Provider F;
        Provider G;
        Provider H;
        Provider I;
        Provider J_2;
        Provider K;
        Provider L;
        Provider M_2;
        Provider N;
        Provider O_2;
        Provider P;
        Provider Q;
        Provider R;
        Provider S;
        Provider T;
        Provider U;
        Provider V;
        Provider W;
        Provider X;
        Provider Y;
        Provider Z;
        Provider a0_2;
        Provider b;
        Provider b0_2;
        Provider c;
        Provider c0;
        Provider d;
        Provider d0;
        Provider e;
        Provider e0;
        Provider f;
        Provider f0;
        Provider g;
        Provider g0;
        Provider h_3;
        Provider h0;
        Provider i_3;
        Provider i0;
        Provider j_3;
        Provider j0_2;
        Provider k_3;
        Provider k0_2;
        Provider l_3;
        Provider l0;
        Provider m_2;
        Provider m0;
        Provider n_2;
        Provider n0;
        Provider o_2;
        Provider o0_2;
        Provider p_2;
        Provider q_2;
        Provider r_2;
        Provider s_2;
        Provider t_3;
        Provider u;
        Provider v;
        Provider w_2;
        Provider x;
        Provider y;
        Provider z;
        /**
         * Self reference handed to e_2, so that every playlist scope created later reaches these
         * same providers.
         */
        private final g_2 a = this;

        g_2(com.bitmovin.player.core.I.f_2 androidSystemProvider, Context context, PlayerConfig config, L dependencies,
                com.bitmovin.player.core.M.n exoPlayerConfig) {
            // The three steps must run in this order. b() reads fields set by a(), such as c, f,
            // o_2, z and m_2, and c() reads fields from both. If the order changed, null fields
            // would be passed into factories where providers are expected.
            a(androidSystemProvider, context, config, dependencies, exoPlayerConfig);
            b(androidSystemProvider, context, config, dependencies, exoPlayerConfig);
            c(androidSystemProvider, context, config, dependencies, exoPlayerConfig);
        }

        private void a(com.bitmovin.player.core.I.f_2 androidSystemProvider, Context context, PlayerConfig config,
                L dependencies, com.bitmovin.player.core.M.n exoPlayerConfig) {
            // b and c wrap the PlayerConfig and Context objects as given. All later uses of them
            // in any scope go through these two providers.
            this.b = InstanceFactory.create(config);
            this.c = InstanceFactory.create(context);
            // d is built from androidSystemProvider and c, e is built from d, and f is built from
            // e. f is then passed into a large share of the providers in all four scopes, so the
            // single object it caches is shared across the whole graph.
            this.d = DoubleCheck.provider(com.bitmovin.player.core.I.i.a(androidSystemProvider, this.c));
            this.e = DoubleCheck.provider(com.bitmovin.player.core.I.h.a(androidSystemProvider, this.d));
            this.f = DoubleCheck.provider(com.bitmovin.player.core.L.g_2.a(this.e));
            // g and h_3 feed i_3. The playlist scope later combines i_3 with its own d to build
            // its e.
            this.g = DoubleCheck.provider(com.bitmovin.player.core.w.k.a());
            this.h_3 = DoubleCheck.provider(o0.a(this.b));
            this.i_3 = DoubleCheck.provider(com.bitmovin.player.core.w.e_2.a(this.g, this.h_3));
            this.j_3 = DoubleCheck.provider(com.bitmovin.player.core.s.f_2.a(this.c, this.b));
            this.k_3 = DoubleCheck.provider(com.bitmovin.player.core.F.k.a(this.c));
            this.l_3 = DoubleCheck.provider(com.bitmovin.player.core.F.b_2.a(this.k_3));
            this.m_2 = DoubleCheck.provider(com.bitmovin.player.core.F.d_2.a(this.l_3, this.f));
            // n_2 feeds o_2, and o_2 feeds q_2, r_2 and several later providers. n_2 also goes
            // straight to the Player factory in c(), so both paths receive the same cached object.
            this.n_2 = DoubleCheck.provider(t.a());
            this.o_2 = DoubleCheck.provider(s.a(this.n_2));
            // p_2 wraps the dependencies argument. It is read by r_2 here and by the playlist
            // scope's f0.
            this.p_2 = InstanceFactory.create(dependencies);
            this.q_2 = DoubleCheck.provider(com.bitmovin.player.core.s.k.a(this.o_2));
            // r_2 reads o_2, f, p_2, j_3, m_2 and q_2, so it must be wired after all six.
            this.r_2 = DoubleCheck.provider(com.bitmovin.player.core.v.b_2.a(this.o_2, this.f, this.p_2, this.j_3,
                    this.m_2, this.q_2));
            this.s_2 = DoubleCheck.provider(com.bitmovin.player.core.p.t.a(this.i_3));
            this.t_3 = DoubleCheck.provider(com.bitmovin.player.core.I.m.a());
            this.u = DoubleCheck.provider(k0.a(this.f, this.t_3, this.i_3));
            this.v = DoubleCheck.provider(com.bitmovin.player.core.i0.g_2.a(this.b, this.f));
            this.w_2 = DoubleCheck.provider(com.bitmovin.player.core.i0.i.a(this.c, this.v, this.b));
            // x and y take no inputs, and z wraps y. b() wires A_2 from o_2, z and m_2, so z has
            // to exist before b() starts.
            this.x = DoubleCheck.provider(com.bitmovin.player.core.M.c_2.a());
            this.y = DoubleCheck.provider(com.bitmovin.player.core.N.d_2.a());
            this.z = DoubleCheck.provider(com.bitmovin.player.core.N.b_2.a(this.y));
        }

        private void b(com.bitmovin.player.core.I.f_2 androidSystemProvider, Context context, PlayerConfig config,
                L dependencies, com.bitmovin.player.core.M.n exoPlayerConfig) {
            // A_2 is read by C and F just below, and later by the playlist scope's X_2 and N0.
            this.A_2 = DoubleCheck.provider(com.bitmovin.player.core.M.m.a(this.o_2, this.z, this.m_2));
            // B wraps exoPlayerConfig. It is read by C, F and the Player factory here, and by the
            // playlist scope's a0 and b0_2.
            this.B = InstanceFactory.create(exoPlayerConfig);
            this.C = DoubleCheck.provider(com.bitmovin.player.core.W.e_2.a(this.c, this.f, this.A_2, this.B));
            this.D = DoubleCheck.provider(r.a(this.c, this.b));
            this.E = DoubleCheck.provider(com.bitmovin.player.core.Q.b_2.a());
            // F takes twelve inputs from a() and from this method, including C, D and E just
            // above. It is among the most widely passed providers: I, h0 and the Player factory
            // read it here, and many playlist and source providers read it too.
            this.F = DoubleCheck.provider(com.bitmovin.player.core.M.k.a(this.c, this.i_3, this.o_2, this.f, this.w_2,
                    this.x, this.z, this.A_2, this.C, this.D, this.E, this.B));
            this.G = DoubleCheck.provider(com.bitmovin.player.core.C.f_2.a());
            this.H = DoubleCheck.provider(com.bitmovin.player.core.C.c_2.a(this.f, this.j_3, this.G));
            this.I = DoubleCheck.provider(b0.a(this.o_2, this.i_3, this.f, this.F));
            this.J_2 = DoubleCheck.provider(com.bitmovin.player.core.J.o.a());
            // L feeds M_2, then f, K and M_2 are combined in N. The playlist scope's d0 reads K, N
            // and M_2 again, so it shares these three cached objects.
            this.K = DoubleCheck.provider(com.bitmovin.player.core.R0.d_2.a(this.c, this.f));
            this.L = DoubleCheck.provider(z0.a());
            this.M_2 = DoubleCheck.provider(com.bitmovin.player.core.P0.j.a(this.L));
            this.N = DoubleCheck.provider(com.bitmovin.player.core.P0.e_2.a(this.f, this.K, this.M_2));
            this.O_2 = DoubleCheck.provider(com.bitmovin.player.core.K0.f_2.a(this.f));
            this.P = DoubleCheck.provider(com.bitmovin.player.core.o0.c_2.a(this.f));
            // Q, R and S feed T. R is also read by the playlist scope's a0 and b0_2, and T by the
            // advertising scope's d, e, h, m and o.
            this.Q = DoubleCheck.provider(A.a(this.f));
            this.R = DoubleCheck.provider(com.bitmovin.player.core.s.d_2.a(this.b));
            this.S = DoubleCheck.provider(com.bitmovin.player.core.I.l.a());
            this.T = DoubleCheck.provider(O.a(this.c, this.b, this.i_3, this.Q, this.R, this.S));
            // U and V are combined with c, f and b in W. The playlist scope's l1 reads U, V and W,
            // and its V provider reads W as well.
            this.U = DoubleCheck.provider(com.bitmovin.player.core.I.n.a(this.b));
            this.V = DoubleCheck.provider(J.a());
            this.W = DoubleCheck.provider(com.bitmovin.player.core.I.p.a(this.c, this.f, this.U, this.V, this.b));
            // X and Y are read by Z, d0 and h0 in c(), and by playlist providers such as p0, q0,
            // t0, u0_2, v0, J0 and L0. They must therefore be set before c() runs.
            this.X = DoubleCheck.provider(com.bitmovin.player.core.M0.q.a());
            this.Y = DoubleCheck.provider(q0.a(this.X, this.c));
        }

        private void c(com.bitmovin.player.core.I.f_2 androidSystemProvider, Context context, PlayerConfig config,
                L dependencies, com.bitmovin.player.core.M.n exoPlayerConfig) {
            // Z combines o_2, i_3 and f from a() with Y from b().
            this.Z = DoubleCheck.provider(j0.a(this.o_2, this.i_3, this.f, this.Y));
            this.a0_2 = DoubleCheck.provider(M.a(this.e, this.f));
            this.b0_2 = DoubleCheck.provider(com.bitmovin.player.core.L.i.a(this.e));
            // c0 builds on b0_2, which is derived from e. d0 then joins Y with c0.
            this.c0 = DoubleCheck.provider(w.a(this.i_3, this.f, this.b0_2));
            this.d0 = DoubleCheck.provider(a0.a(this.Y, this.c0));
            this.e0 = DoubleCheck.provider(com.bitmovin.player.core.R.l.a());
            this.f0 = DoubleCheck.provider(com.bitmovin.player.core.M.f_2.a(this.b));
            // g0 combines J_2, c, j_3, f, e0 and f0. It is read by h0 here and by the source
            // scope's e0 and w0.
            this.g0 = DoubleCheck.provider(com.bitmovin.player.core.J.g_2.a(this.J_2, this.c, this.j_3, this.f,
                    this.e0, this.f0));
            this.h0 = DoubleCheck.provider(com.bitmovin.player.core.K.c_2.a(this.o_2, this.f, this.g0, this.F, this.X));
            // i0 is the provider the Player comes from. Its factory receives 24 providers taken
            // from all three wiring steps. No object is built while wiring; the first get() makes
            // each DoubleCheck in the reachable graph build its object once.
            this.i0 = DoubleCheck.provider(com.bitmovin.player.core.a.c_2.a(this.b, this.e, this.f, this.i_3, this.j_3,
                    this.m_2, this.r_2, this.s_2, this.u, this.F, this.H, this.I, this.J_2, this.N, this.O_2, this.P,
                    this.T, this.W, this.Z, this.a0_2, this.d0, this.h0, this.n_2, this.B));
            // j0_2 through o0_2 are not inputs to i0; inner scopes read them. j0_2 goes to the
            // playlist w_2 and the source F and I, k0_2 to f0, X_2 and x0_2, l0 to a0 and Z_2, m0
            // to f0, n0 to the source B_2, and o0_2 to the source O.
            this.j0_2 = DoubleCheck.provider(com.bitmovin.player.core.M0.g_2.a(this.c));
            this.k0_2 = DoubleCheck.provider(com.bitmovin.player.core.M0.l.a());
            this.l0 = DoubleCheck.provider(com.bitmovin.player.core.s.h.a(this.l_3));
            // m0 and n0 come from androidSystemProvider and c, like d in a(), so this step also
            // takes that module as an argument.
            this.m0 = DoubleCheck.provider(com.bitmovin.player.core.I.j.a(androidSystemProvider, this.c));
            this.n0 = DoubleCheck.provider(com.bitmovin.player.core.I.g_2.a(androidSystemProvider, this.c));
            this.o0_2 = DoubleCheck.provider(com.bitmovin.player.core.c0.g_2.a(this.H));
        }

        @Override
        public Player getPlayer() {
            // The first call builds every object reachable from i0, and later calls return the
            // same cached Player. The cast narrows the provider's untyped result.
            return (Player) this.i0.get();
        }

        @Override
        public com.bitmovin.player.core.H.i.a_2 a() {
            // Each call returns a new e_2 bound to this player scope. Every playlist scope it
            // creates reads the same player-level caches through its a field.
            return new e_2(this.a);
        }
    }

    // Playlist scope.
    private static final class f_2 implements com.bitmovin.player.core.H.i {
        /**
         * Most fields are providers. A_2, D_2, F_2, H_2, J_2, d1, i0, k0_2 and m0_2 instead hold
         * factory objects typed by their own classes. These, and wrappers around them such as B,
         * E_2, j0 and e1, are passed on without a DoubleCheck, so this scope adds no cache of its
         * own for them.
         */
        com.bitmovin.player.core.j0.O A_2;
        Provider A0;
        Provider B;
        Provider B0;
        Provider C_2;
        Provider C0;
        I D_2;
        Provider D0;
        Provider E_2;
        Provider E0;
        com.bitmovin.player.core.j0.k F_2;
        Provider F0;
        Provider G_2;
        Provider G0;
        C H_2;
        Provider H0;
        Provider I_2;
        Provider I0;
        y J_2;
        Provider J0;
        Provider K_2;
        Provider K0;
        Provider L_8;
        Provider L0;
        Provider M;
        Provider M0;
        Provider N;
        Provider N0;
        Provider O_2;
        Provider O0;
        Provider P_2;
        Provider P0;
        Provider Q_2;
        Provider Q0;
        Provider R;
        Provider R0;
        Provider S_2;
        Provider S0;
        Provider T;
        Provider T0;
        Provider U_2;
        Provider U0;
        Provider V;
        Provider V0;
        Provider W;
        Provider W0;
        Provider X_2;
        Provider X0;
        Provider Y;
        Provider Y0;
        Provider Z_2;
        Provider Z0;
        Provider a0;
        Provider a1;
        Provider b0_2;
        Provider b1;
        Provider c;
        Provider c0_2;
        Provider c1;
        Provider d;
        Provider d0;
        com.bitmovin.player.core.n.r d1;
        Provider e;
        Provider e0_2;
        Provider e1;
        Provider f;
        Provider f0;
        Provider f1;
        Provider g;
        Provider g0_2;
        Provider g1;
        Provider h_3;
        Provider h0;
        Provider h1;
        Provider i_3;
        com.bitmovin.player.core.q.c_2 i0;
        Provider i1;
        Provider j_3;
        Provider j0;
        Provider j1;
        Provider k_3;
        com.bitmovin.player.core.q.f_2 k0_2;
        Provider k1;
        Provider l_3;
        Provider l0_2;
        Provider l1;
        Provider m_2;
        com.bitmovin.player.core.cast.I m0_2;
        Provider m1;
        Provider n_2;
        Provider n0_2;
        Provider n1;
        Provider o_2;
        Provider o0;
        Provider o1;
        Provider p_2;
        Provider p0;
        Provider p1;
        Provider q_2;
        Provider q0;
        Provider q1;
        Provider r_2;
        Provider r0;
        Provider r1;
        Provider s_2;
        Provider s0_2;
        Provider t_3;
        Provider t0;
        Provider u_3;
        Provider u0_2;
        Provider v_2;
        Provider v0;
        Provider w_2;
        Provider w0;
        Provider x_2;
        Provider x0;
        Provider y_2;
        Provider y0;
        Provider z_2;
        Provider z0;
        /**
         * b is this scope. It is handed to h, to c_2 and, through U_2, to each advertising scope.
         * a is the owning player scope, whose providers are read as a.X.
         */
        private final f_2 b = this;
        private final g_2 a;

        f_2(g_2 playerComponent, PlaylistConfig config) {
            this.a = playerComponent;
            // The five steps run in call order, not declaration order. c() reads fields from a(),
            // such as e, g, k_3 and o_2, and from b(), such as V, W, X_2 and Z_2. d() reads u0_2
            // and x0 from c(), and e() reads X0 from d(). Swapping two calls would pass null
            // fields into factories.
            a(config);
            b(config);
            c(config);
            d(config);
            e(config);
        }

        private void c(PlaylistConfig config) {
            // a0 mixes player providers (b, l0, E, B, R) with this scope's e and g, so each
            // playlist scope gets its own a0 even though those inputs are shared.
            this.a0 = DoubleCheck.provider(com.bitmovin.player.core.Q.d_2.a(this.a.b, this.e, this.a.l0, this.g,
                    this.a.E, this.a.B, this.a.R));
            this.b0_2 = DoubleCheck.provider(com.bitmovin.player.core.s.p.a(this.e, this.a.R, this.a.F, this.a.f,
                    this.a.B, this.k_3));
            this.c0_2 = DoubleCheck.provider(com.bitmovin.player.core.o0.g_2.a(this.o_2, this.e));
            this.d0 = DoubleCheck.provider(com.bitmovin.player.core.P0.b_2.a(this.a.f, this.g, this.a.K, this.a.N,
                    this.a.M_2));
            // e0_2 reads results of a(), of b() (V, W, X_2, Z_2) and of this method (a0, b0_2,
            // c0_2, d0), so it has to come after all of them. K0, T0 and W0 read it later.
            this.e0_2 = DoubleCheck.provider(S.a(this.e, this.a.f, this.a.j_3, this.o_2, this.p_2, this.q_2, this.u_3,
                    this.v_2, this.w_2, this.x_2, this.y_2, this.V, this.W, this.X_2, this.Z_2, this.a0, this.b0_2,
                    this.c0_2, this.d0, this.a.N, this.a.w_2, this.a.F));
            this.f0 = DoubleCheck.provider(com.bitmovin.player.core.u.c_2.a(this.k_3, this.e, this.a.f, this.a.p_2,
                    this.a.j_3, this.a.m0, this.a.q_2, this.a.k0_2));
            this.g0_2 = DoubleCheck.provider(com.bitmovin.player.core.K0.d_2.a(this.e, this.a.F, this.a.f, this.g));
            this.h0 = DoubleCheck.provider(F.a(this.e, this.a.f, this.a.F));
            // i0 to j0 to k0_2 to l0_2, and m0_2 to n0_2, are chains with no DoubleCheck of their
            // own. The cached providers that consume them are o0, which reads l0_2 and n0_2, and
            // q0, which reads j0 directly.
            this.i0 = com.bitmovin.player.core.q.c_2.a();
            this.j0 = com.bitmovin.player.core.q.d_2.a(this.i0);
            this.k0_2 = com.bitmovin.player.core.q.f_2.a(this.j0);
            this.l0_2 = com.bitmovin.player.core.q.g_2.a(this.k0_2);
            this.m0_2 = com.bitmovin.player.core.cast.I.a(this.k_3);
            this.n0_2 = com.bitmovin.player.core.q.J.a(this.m0_2);
            this.o0 = DoubleCheck.provider(com.bitmovin.player.core.q.r.a(this.l0_2, this.n0_2, this.k_3, this.a.f));
            // p0 and r0 feed s0_2, s0_2 feeds t0, and t0 is joined with p0 in u0_2. u0_2 is read
            // by many providers below and in d(), so this chain must stay ahead of them.
            this.p0 = DoubleCheck.provider(G.a(this.a.Y, this.g, this.a.i_3, this.k_3));
            this.q0 = DoubleCheck.provider(e0.a(this.a.b, this.j0, this.g, this.a.Y, this.o0, this.p0));
            this.r0 = DoubleCheck.provider(E.a(this.a.f, this.g0_2));
            this.s0_2 = DoubleCheck.provider(com.bitmovin.player.core.cast.C.a(this.p0, this.r0));
            this.t0 = DoubleCheck.provider(com.bitmovin.player.core.q.m.a(this.a.Y, this.s0_2, this.e, this.g,
                    this.a.b0_2, this.a.f, this.a.e));
            this.u0_2 = DoubleCheck.provider(com.bitmovin.player.core.q.j.a(this.a.Y, this.a.e, this.a.f, this.g,
                    this.t0, this.p0));
            // v0 and w0 both read u0_2 and are combined in x0. y0 derives from u0_2 alone.
            this.v0 = DoubleCheck.provider(com.bitmovin.player.core.s.k0.a(this.e, this.g, this.q0, this.a.Y,
                    this.u0_2, this.a.e, this.a.f, this.a.j_3));
            this.w0 = DoubleCheck.provider(com.bitmovin.player.core.B.q.a(this.u0_2, this.a.f, this.a.j_3));
            this.x0 = DoubleCheck.provider(s0.a(this.v0, this.w0));
            this.y0 = DoubleCheck.provider(com.bitmovin.player.core.B.I.a(this.u0_2));
        }

        private void d(PlaylistConfig config) {
            // z0 combines k_3 and e from a() with p_2 and y0 from c(). A0 and B0 read it next, and
            // W0 reads it later.
            this.z0 = DoubleCheck.provider(com.bitmovin.player.core.B.h.a(this.k_3, this.e, this.p_2, this.y0));
            this.A0 = DoubleCheck.provider(com.bitmovin.player.core.s.e0.a(this.k_3, this.e, this.a.f, this.u_3,
                    this.x0, this.z0));
            this.B0 = DoubleCheck.provider(com.bitmovin.player.core.B.G.a(this.k_3, this.e, this.a.f, this.g,
                    this.a.F, this.z0));
            this.C0 = DoubleCheck.provider(com.bitmovin.player.core.K0.b_2.a(this.e, this.f, this.g, this.a.f,
                    this.j_3, this.q0, this.u_3, this.x0));
            this.D0 = DoubleCheck.provider(com.bitmovin.player.core.p.r.a(this.g, this.a.s_2));
            this.E0 = DoubleCheck.provider(com.bitmovin.player.core.x0.i.a(this.u0_2, this.a.f, this.g));
            this.F0 = DoubleCheck.provider(com.bitmovin.player.core.r0.k.a(this.u0_2, this.a.f, this.g));
            this.G0 = DoubleCheck.provider(g0.a(this.e, this.u0_2));
            this.H0 = DoubleCheck.provider(c0.a(this.e, this.u0_2));
            this.I0 = DoubleCheck.provider(com.bitmovin.player.core.P0.g_2.a());
            // J0 receives 17 providers, taken from c() and from E0 through I0 just above. K0, T0
            // and W0 read it afterwards.
            this.J0 = DoubleCheck.provider(n0.a(this.e, this.a.Y, this.u0_2, this.a.f, this.a.j_3, this.w0, this.y0,
                    this.x0, this.E0, this.F0, this.G0, this.H0, this.c0_2, this.I0, this.r0, this.p0, this.t0));
            this.K0 = DoubleCheck.provider(com.bitmovin.player.core.b.b0.a(this.e0_2, this.J0, this.a.a0_2, this.a.u,
                    this.k_3));
            // L0 is one object per playlist. M0 reads it here, and so do the source scope's x_2
            // and z, so every source in a playlist shares it.
            this.L0 = DoubleCheck.provider(com.bitmovin.player.core.r.g_2.a(this.a.F, this.a.X));
            this.M0 = DoubleCheck.provider(com.bitmovin.player.core.p.h.a(this.k_3, this.e, this.a.x, this.L0));
            this.N0 = DoubleCheck.provider(com.bitmovin.player.core.y0.e_2.a(this.k_3, this.e, this.a.f, this.g,
                    this.a.F, this.a.A_2));
            this.O0 = DoubleCheck.provider(com.bitmovin.player.core.a0.b_2.a(this.e, this.g, this.a.F));
            this.P0 = DoubleCheck.provider(D.a(this.k_3, this.e, this.g, this.a.f, this.a.F));
            // Q0 reads v_2 from a(). R0 reads r_2, and S0 reads r_2, o_2 and R0, so R0 must come
            // first.
            this.Q0 = DoubleCheck.provider(com.bitmovin.player.core.s0.j.a(this.e, this.k_3, this.v_2));
            this.R0 = DoubleCheck.provider(u0.a(this.r_2, this.e));
            this.S0 = DoubleCheck.provider(X.a(this.e, this.g, this.k_3, this.r_2, this.o_2, this.R0));
            this.T0 = DoubleCheck.provider(com.bitmovin.player.core.q.A.a(this.e, this.a.f, this.g, this.C0, this.u_3,
                    this.e0_2, this.q0, this.J0, this.a.b0_2));
            this.U0 = DoubleCheck.provider(com.bitmovin.player.core.s0.p.a(this.k_3, this.e, this.u0_2));
            this.V0 = DoubleCheck.provider(com.bitmovin.player.core.q0.m.a(this.k_3, this.e, this.u0_2));
            // W0 takes 28 providers drawn from every earlier step. c() returns its cached result,
            // so calling c() is what builds this scope's main object graph.
            this.W0 = DoubleCheck.provider(com.bitmovin.player.core.s.q.a(this.c, this.e, this.a.f, this.f, this.g,
                    this.j_3, this.e0_2, this.f0, this.g0_2, this.h0, this.A0, this.B0, this.C0, this.D0, this.K0,
                    this.M0, this.N0, this.O0, this.P0, this.Q0, this.z0, this.S0, this.a.a0_2, this.q0, this.J0,
                    this.T0, this.U0, this.V0));
            // X0 reads e and the player's f. In e(), g1 and l1 read it.
            this.X0 = DoubleCheck.provider(Q.a(this.e, this.a.f));
        }

        private void e(PlaylistConfig config) {
            // Two of Y0's arguments come from inline calls to ads2.C.a() and c.O.a() rather than
            // from stored fields.
            this.Y0 = DoubleCheck.provider(com.bitmovin.player.core.ads2.E.a(this.e, this.a.f, this.p_2, this.u_3,
                    com.bitmovin.player.core.ads2.C.a(), com.bitmovin.player.core.c.O.a()));
            // Z0 combines M, P_2 and Q_2 from b(). g1 reads it.
            this.Z0 = DoubleCheck.provider(com.bitmovin.player.core.I.b_2.a(this.M, this.P_2, this.Q_2));
            this.a1 = DoubleCheck.provider(com.bitmovin.player.core.c.w.a(this.z_2, this.a.f));
            this.b1 = DoubleCheck.provider(com.bitmovin.player.core.ads2.G.a(this.a1, this.a.D, this.a.b));
            this.c1 = DoubleCheck.provider(com.bitmovin.player.core.b.s.a(this.a.t_3));
            // c1, z_2, the player's f and k_3 go into d1. e1 wraps d1 without caching, and f1 puts
            // a DoubleCheck on top.
            this.d1 = com.bitmovin.player.core.n.r.a(this.z_2, this.c1, this.a.f, this.k_3);
            this.e1 = com.bitmovin.player.core.n.l.a(this.d1);
            this.f1 = DoubleCheck.provider(com.bitmovin.player.core.c.t.a(this.e1));
            // g1 gathers twelve providers from a(), b(), d() and this method, among them X0, Y0,
            // Z0, b1, f1 and S_2.
            this.g1 = DoubleCheck.provider(com.bitmovin.player.core.c.A.a(this.k_3, this.o_2, this.a.f, this.X0,
                    this.Y0, this.e, this.Z0, this.z_2, this.a.b, this.b1, this.f1, this.S_2));
            this.h1 = DoubleCheck.provider(com.bitmovin.player.core.j.l.a(this.k_3));
            this.i1 = DoubleCheck.provider(com.bitmovin.player.core.j.h.a(this.k_3, this.a.f, this.h1));
            this.j1 = DoubleCheck.provider(com.bitmovin.player.core.j.o.a());
            this.k1 = DoubleCheck.provider(com.bitmovin.player.core.j.L.a(this.e, this.k_3, this.a.b));
            // l1 gathers 18 providers, including the player's V, U and W and h1, i1, j1 and k1
            // wired just above.
            this.l1 = DoubleCheck.provider(com.bitmovin.player.core.j.q.a(this.a.V, this.k_3, this.e, this.a.f,
                    this.a.m_2, this.a.b, this.a.U, this.o_2, this.p_2, this.u_3, this.X0, this.a.t_3, this.h1,
                    this.i1, this.j1, this.k1, this.a.W, this.S_2));
            this.m1 = DoubleCheck.provider(com.bitmovin.player.core.k.d_2.a(this.L_8, this.a.f));
            this.n1 = DoubleCheck.provider(com.bitmovin.player.core.k.b_2.a(this.k_3, this.o_2, this.a.f, this.m1,
                    this.a.b, this.a1));
            // o1 joins g1, l1 and n1. The advertising scope's e, h and o read it, so no d_3 may be
            // built until this line has run.
            this.o1 = DoubleCheck.provider(H.a(this.a.f, this.g1, this.l1, this.n1));
            this.p1 = DoubleCheck.provider(com.bitmovin.player.core.M0.j.a());
            this.q1 = DoubleCheck.provider(com.bitmovin.player.core.t0.b_2.a());
            this.r1 = DoubleCheck.provider(com.bitmovin.player.core.u0.d_2.a(this.q1));
        }

        private void a(PlaylistConfig config) {
            // c wraps the PlaylistConfig, and d combines it with the player's PlayerConfig
            // provider. e derives from the player's i_3 and d, so each playlist scope has its own
            // e even though i_3 is shared.
            this.c = InstanceFactory.create(config);
            this.d = DoubleCheck.provider(m0.a(this.a.b, this.c));
            this.e = DoubleCheck.provider(com.bitmovin.player.core.w.c_2.a(this.a.i_3, this.d));
            // f is built from the player's f, e and c, and b() returns it. g then derives from e
            // and f, and it is read by most providers in this scope and in the inner scopes.
            this.f = DoubleCheck.provider(x.a(this.a.f, this.e, this.c));
            this.g = DoubleCheck.provider(u.a(this.e, this.f));
            this.h_3 = DoubleCheck.provider(com.bitmovin.player.core.i0.m.a(this.a.i_3, this.g));
            this.i_3 = DoubleCheck.provider(com.bitmovin.player.core.i0.k.a(this.g));
            this.j_3 = DoubleCheck.provider(U.a(this.a.f, this.a.b, this.g, this.a.w_2, this.h_3, this.a.v, this.i_3,
                    this.a.F, this.a.l_3));
            // k_3 derives only from the player's o_2, but because it is wired here each playlist
            // scope caches its own. The source scope's h_3 and the advertising l, m and n read it.
            this.k_3 = DoubleCheck.provider(com.bitmovin.player.core.r.b_2.a(this.a.o_2));
            this.l_3 = DoubleCheck.provider(com.bitmovin.player.core.p.b_2.a(this.g));
            this.m_2 = DoubleCheck.provider(com.bitmovin.player.core.B.f_2.a(this.l_3));
            this.n_2 = DoubleCheck.provider(com.bitmovin.player.core.B.d_2.a(this.a.F));
            // o_2 reads m_2 and n_2, wired on the two lines above, and g. u_3 and y_2 read it
            // below, along with providers in b() and c().
            this.o_2 = DoubleCheck.provider(com.bitmovin.player.core.B.k.a(this.k_3, this.e, this.a.f, this.a.j_3,
                    this.a.F, this.m_2, this.n_2, this.g));
            this.p_2 = DoubleCheck.provider(v.a(this.e, this.g, this.a.F));
            this.q_2 = DoubleCheck.provider(com.bitmovin.player.core.B.S.a(this.k_3, this.e, this.a.b, this.a.f));
            this.r_2 = DoubleCheck.provider(Z.a(this.e, this.g, this.a.f));
            this.s_2 = DoubleCheck.provider(com.bitmovin.player.core.B.x.a(this.e, this.a.f));
            this.t_3 = DoubleCheck.provider(com.bitmovin.player.core.s.O.a(this.k_3, this.e, this.a.f, this.a.j_3,
                    this.a.F, this.g, this.r_2, this.s_2));
            // u_3 combines t_3 with o_2. Later steps read it widely, for example e0_2, A0, C0, T0,
            // Y0 and l1.
            this.u_3 = DoubleCheck.provider(l0.a(this.t_3, this.o_2));
            this.v_2 = DoubleCheck.provider(com.bitmovin.player.core.s0.f_2.a(this.e, this.a.f, this.a.F));
            this.w_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.d_2.a(this.a.f, this.a.j0_2, this.g,
                    this.a.j_3, this.a.F, this.a.w_2));
            this.x_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.g_2.a(this.a.f, this.g, this.a.j_3, this.a.F,
                    this.a.w_2));
            this.y_2 = DoubleCheck.provider(com.bitmovin.player.core.B.O.a(this.k_3, this.a.b, this.o_2, this.n_2));
            // z_2 takes no inputs. R, a1, d1 and g1 read it here, and the advertising scope's m
            // reads it too.
            this.z_2 = DoubleCheck.provider(com.bitmovin.player.core.n.p.a());
            this.A_2 = com.bitmovin.player.core.j0.O.a();
        }

        private void b(PlaylistConfig config) {
            // B, E_2, G_2, I_2 and K_2 wrap A_2, D_2, F_2, H_2 and J_2 without caching. They meet
            // in the cached L_8, together with C_2, which is built on B. K and m1 read L_8 here,
            // and the source scope's N reads it as well.
            this.B = P.a(this.A_2);
            this.C_2 = DoubleCheck.provider(com.bitmovin.player.core.j0.q.a(com.bitmovin.player.core.j0.h.a(), this.B,
                    com.bitmovin.player.core.j0.u.a()));
            this.D_2 = I.a();
            this.E_2 = com.bitmovin.player.core.j0.J.a(this.D_2);
            this.F_2 = com.bitmovin.player.core.j0.k.a(this.a.b);
            this.G_2 = com.bitmovin.player.core.j0.l.a(this.F_2);
            this.H_2 = C.a();
            this.I_2 = com.bitmovin.player.core.j0.D.a(this.H_2);
            // J_2 takes the player's Context provider c.
            this.J_2 = y.a(this.a.c);
            this.K_2 = z.a(this.J_2);
            this.L_8 = DoubleCheck.provider(com.bitmovin.player.core.j0.s.a(this.a.c, this.a.D, this.C_2, this.E_2,
                    this.G_2, this.I_2, this.K_2));
            // N feeds O_2, O_2 feeds P_2, then M and P_2 are combined in Q_2. R and T each read
            // Q_2 together with k_3.
            this.M = DoubleCheck.provider(K.a(this.L_8, this.a.f));
            this.N = DoubleCheck.provider(com.bitmovin.player.core.I.d_2.a(this.a.b));
            this.O_2 = DoubleCheck.provider(com.bitmovin.player.core.d.c_2.a(this.N));
            this.P_2 = DoubleCheck.provider(com.bitmovin.player.core.I.e_2.a(this.O_2));
            this.Q_2 = DoubleCheck.provider(com.bitmovin.player.core.I.c_2.a(this.M, this.P_2));
            this.R = DoubleCheck.provider(com.bitmovin.player.core.h.i.a(this.k_3, this.Q_2, this.z_2));
            // S_2 takes no inputs. T here, and g1 and l1 in e(), read it.
            this.S_2 = DoubleCheck.provider(com.bitmovin.player.core.n.n.a());
            this.T = DoubleCheck.provider(com.bitmovin.player.core.h.f_2.a(this.k_3, this.Q_2, this.S_2));
            // Creates a new advertising scope factory on each request.
            this.U_2 = new Provider() {
                @Override
                public com.bitmovin.player.core.H.h.a_2 get() {
                    // a and b are already set when this provider is created. However, each d_3
                    // built from the returned c_2 reads playlist fields such as o1 that are only
                    // assigned in e(). For that reason, get() must not be called before this
                    // constructor returns.
                    return new c_2(f_2.this.a, f_2.this.b);
                }
            };
            // V receives U_2, so it can create advertising scopes on demand. W wraps k_3, e and V,
            // and the source scope's t0 reads V.
            this.V = DoubleCheck.provider(com.bitmovin.player.core.ads.K.a(this.a.f, this.a.b, this.a.t_3, this.z_2,
                    this.R, this.T, this.U_2, this.a.W));
            this.W = DoubleCheck.provider(com.bitmovin.player.core.b.w.a(this.k_3, this.e, this.V));
            // X_2 reads the player's A_2 and k0_2 and nothing from this scope.
            this.X_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.l.a(this.a.A_2, this.a.k0_2));
            // Y reads k_3, n_2, g and e from a() and the player's F and f. Z_2 then combines Y
            // with g and the player's m_2, F and l0.
            this.Y = DoubleCheck.provider(com.bitmovin.player.core.s.A.a(this.k_3, this.a.F, this.a.f, this.g, this.e,
                    this.n_2));
            this.Z_2 = DoubleCheck.provider(com.bitmovin.player.core.t.c_2.a(this.g, this.a.m_2, this.a.F, this.Y,
                    this.a.l0));
        }

        @Override
        public h0 c() {
            // Returns the cached W0 object. The first call builds it and everything it depends on
            // in this scope and the player scope.
            return (h0) this.W0.get();
        }

        @Override
        public q.a_2 a() {
            // Each call returns a new h bound to both scopes. Every source scope it creates shares
            // this playlist's caches.
            return new h(this.a, this.b);
        }

        @Override
        public com.bitmovin.player.core.s.s0 b() {
            // Returns f's cached object, which is the same for every call on this scope and
            // differs between playlist scopes.
            return (com.bitmovin.player.core.s.s0) this.f.get();
        }
    }

    // Source scope.
    private static final class i implements q {
        /**
         * Each provider field is assigned in a(), b() or c(). S is a factory object rather than a
         * provider, and neither S nor T is wrapped in a DoubleCheck.
         */
        Provider A;
        Provider B_2;
        Provider C;
        Provider D;
        Provider E;
        Provider F;
        Provider G;
        Provider H;
        Provider I;
        Provider J_2;
        Provider K;
        Provider L;
        Provider M_2;
        Provider N;
        Provider O;
        Provider P;
        Provider Q;
        Provider R;
        com.bitmovin.player.core.a0.v S;
        Provider T;
        Provider U;
        Provider V;
        Provider W;
        Provider X;
        Provider Y;
        Provider Z;
        Provider a0;
        Provider b0;
        Provider c0;
        Provider d;
        Provider d0;
        Provider e;
        Provider e0;
        Provider f;
        Provider f0;
        Provider g;
        Provider g0_2;
        Provider h_3;
        Provider h0_2;
        Provider i_3;
        Provider i0_2;
        Provider j;
        Provider j0_2;
        Provider k_3;
        Provider k0;
        Provider l;
        Provider l0;
        Provider m_2;
        Provider m0;
        Provider n_2;
        Provider n0;
        Provider o_2;
        Provider o0;
        Provider p_2;
        Provider p0;
        Provider q_2;
        Provider q0_2;
        Provider r_2;
        Provider r0;
        Provider s_2;
        Provider s0;
        Provider t_3;
        Provider t0;
        Provider u_3;
        Provider u0_2;
        Provider v_2;
        Provider v0_2;
        Provider w;
        Provider w0;
        Provider x_2;
        Provider x0_2;
        Provider y;
        Provider y0;
        Provider z;
        private final i c = this;
        /**
         * a and b give direct access to player and playlist providers. The playlist scope must be
         * fully built first, because the wiring below reads b.r0, b.L0, b.p1 and b.r1, which it
         * sets in its c(), d() and e().
         */
        private final g_2 a;
        private final f_2 b;

        i(g_2 playerComponent, f_2 playlistComponent, String sourceId, com.bitmovin.player.core.L.a_2 owner,
                SourceConfig config) {
            this.a = playerComponent;
            this.b = playlistComponent;
            // b() reads h_3, g, j, n_2 and B_2 from a(), and c() reads z, I, M_2 and U from a()
            // and b(). The root y0 is wired at the end of c().
            a(sourceId, owner, config);
            b(sourceId, owner, config);
            c(sourceId, owner, config);
        }

        private void a(String sourceId, com.bitmovin.player.core.L.a_2 owner, SourceConfig config) {
            // d and e wrap sourceId and the SourceConfig. f combines them with the player's
            // PlayerConfig provider, and g merges f with the playlist's e, so g is distinct per
            // source.
            this.d = InstanceFactory.create(sourceId);
            this.e = InstanceFactory.create(config);
            this.f = DoubleCheck.provider(com.bitmovin.player.core.w.x.a(this.d, this.e, this.a.b));
            this.g = DoubleCheck.provider(com.bitmovin.player.core.w.g_2.a(this.b.e, this.f));
            // h_3 derives from the playlist's k_3 but is cached per source. Most providers below
            // read it.
            this.h_3 = DoubleCheck.provider(com.bitmovin.player.core.r.e_2.a(this.b.k_3));
            // i_3 wraps owner, and j combines it with the player's f. Most of the providers that
            // follow also read j.
            this.i_3 = InstanceFactory.create(owner);
            this.j = DoubleCheck.provider(v0.a(this.i_3, this.a.f));
            this.k_3 = DoubleCheck.provider(com.bitmovin.player.core.B.n.a(this.h_3, this.g, this.j));
            this.l = DoubleCheck.provider(com.bitmovin.player.core.s.m.a(this.d, this.j, this.g, this.b.g));
            this.m_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.e_2.a(this.a.j_3));
            this.n_2 = DoubleCheck.provider(com.bitmovin.player.core.F.f_2.a(this.a.l_3, this.j));
            this.o_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.f_2.a(this.e, this.m_2, this.n_2));
            this.p_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.n.a());
            this.q_2 = DoubleCheck.provider(com.bitmovin.player.core.s0.h.a(this.a.b, this.e, this.p_2));
            this.r_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.i.a(this.e, this.m_2, this.n_2));
            this.s_2 = DoubleCheck.provider(com.bitmovin.player.core.q0.g_2.a());
            this.t_3 = DoubleCheck.provider(com.bitmovin.player.core.q0.i.a(this.e, this.r_2, this.n_2, this.s_2));
            // u_3 gathers d, g, o_2, q_2, t_3 and j, so it must follow each of them.
            this.u_3 = DoubleCheck.provider(com.bitmovin.player.core.p0.i.a(this.d, this.g, this.o_2, this.q_2,
                    this.t_3, this.j));
            this.v_2 = DoubleCheck.provider(com.bitmovin.player.core.a0.f_2.a(this.a.j_3));
            this.w = DoubleCheck.provider(com.bitmovin.player.core.p.k.a(this.d, this.g, this.v_2));
            this.x_2 = DoubleCheck.provider(com.bitmovin.player.core.p.m.a(this.d, this.g, this.h_3, this.w, this.a.F,
                    this.j, this.b.L0));
            this.y = DoubleCheck.provider(com.bitmovin.player.core.p0.p.a(this.d, this.g, this.s_2));
            // z combines eleven providers from all three scopes, among them the playlist's L0. U
            // and y0 read it.
            this.z = DoubleCheck.provider(B.a(this.d, this.h_3, this.g, this.a.F, this.l, this.u_3, this.x_2, this.y,
                    this.a.w_2, this.j, this.b.L0));
            this.A = DoubleCheck.provider(com.bitmovin.player.core.t0.h.a());
            this.B_2 = DoubleCheck.provider(com.bitmovin.player.core.t0.d_2.a(this.a.n0, this.h_3));
        }

        private void b(String sourceId, com.bitmovin.player.core.L.a_2 owner, SourceConfig config) {
            // C feeds D, then B_2, D and n_2 are combined in E. F reads the playlist's p1 and the
            // player's j0_2 alongside h_3, B_2 and n_2.
            this.C = DoubleCheck.provider(x0.a());
            this.D = DoubleCheck.provider(com.bitmovin.player.core.w0.b_2.a(this.C));
            this.E = DoubleCheck.provider(com.bitmovin.player.core.w0.f_2.a(this.B_2, this.D, this.n_2));
            this.F = DoubleCheck.provider(com.bitmovin.player.core.v0.c_2.a(this.h_3, this.B_2, this.n_2, this.b.p1,
                    this.a.j0_2));
            this.G = DoubleCheck.provider(com.bitmovin.player.core.I.u0.a());
            this.H = DoubleCheck.provider(com.bitmovin.player.core.c0.i.a(this.G));
            this.I = DoubleCheck.provider(com.bitmovin.player.core.t0.f_2.a(this.d, this.h_3, this.g, this.j, this.e,
                    this.a.b, this.a.F, this.a.j0_2, this.n_2, this.A, this.E, this.F, this.b.r1, this.b.p1, this.H,
                    this.b.p_2));
            // J_2, K and L take no inputs and are combined in M_2. In addition, X reads J_2, W
            // reads L, and b0 in c() reads K.
            this.J_2 = DoubleCheck.provider(i0.a());
            this.K = DoubleCheck.provider(com.bitmovin.player.core.I.g0.a());
            this.L = DoubleCheck.provider(com.bitmovin.player.core.I.h0.a());
            this.M_2 = DoubleCheck.provider(com.bitmovin.player.core.I.j0.a(this.J_2, this.K, this.L));
            // N reads the player's Context and PlayerConfig providers and the playlist's L_8.
            this.N = DoubleCheck.provider(com.bitmovin.player.core.e0.e_2.a(this.a.c, this.a.b, this.b.L_8));
            this.O = DoubleCheck.provider(com.bitmovin.player.core.e0.h.a(this.a.j_3, this.g, this.a.o0_2, this.v_2,
                    this.G, this.j));
            this.P = DoubleCheck.provider(com.bitmovin.player.core.e0.u.a());
            this.Q = DoubleCheck.provider(com.bitmovin.player.core.e0.k.a(this.n_2, this.a.F, this.P));
            this.R = DoubleCheck.provider(com.bitmovin.player.core.p0.s.a(this.d, this.g, this.j));
            // S and T are not cached. T wraps S, and only U reads it.
            this.S = com.bitmovin.player.core.a0.v.a();
            this.T = com.bitmovin.player.core.a0.t.a(this.S);
            // U takes 14 arguments; one of them comes from an inline call to Y.b_2.a() instead of
            // a stored field.
            this.U = DoubleCheck.provider(com.bitmovin.player.core.e0.i.a(this.d, this.a.b, this.a.e, this.b.g,
                    this.z, this.N, this.O, this.Q, this.R, this.a.f0, com.bitmovin.player.core.Y.b_2.a(), this.g,
                    this.a.F, this.T));
            this.V = DoubleCheck.provider(com.bitmovin.player.core.x0.b_2.a(this.h_3, this.g, this.j));
            this.W = DoubleCheck.provider(com.bitmovin.player.core.y0.c_2.a(this.h_3, this.d, this.g, this.j,
                    this.a.F, this.L));
            this.X = DoubleCheck.provider(com.bitmovin.player.core.y0.g_2.a(this.d, this.h_3, this.g, this.j,
                    this.a.F, this.J_2));
            // Y reads the playlist's p1. Y and Z are combined in a0, which b0 in c() reads.
            this.Y = DoubleCheck.provider(com.bitmovin.player.core.z0.q.a(this.b.p1));
            this.Z = DoubleCheck.provider(com.bitmovin.player.core.z0.k.a());
            this.a0 = DoubleCheck.provider(com.bitmovin.player.core.z0.m.a(this.Y, this.Z));
        }

        private void c(String sourceId, com.bitmovin.player.core.L.a_2 owner, SourceConfig config) {
            // b0 reads K from b() and a0, so this step can only run after b().
            this.b0 = DoubleCheck.provider(com.bitmovin.player.core.z0.o.a(this.d, this.h_3, this.g, this.j, this.a.F,
                    this.K, this.a0, this.n_2));
            this.c0 = DoubleCheck.provider(com.bitmovin.player.core.B.M.a(this.d, this.g, this.j, this.a.F));
            this.d0 = DoubleCheck.provider(com.bitmovin.player.core.J.e_2.a(this.d, this.h_3, this.g, this.j));
            // e0 mixes both outer scopes: the player's b and g0, and the playlist's e and g.
            this.e0 = DoubleCheck.provider(com.bitmovin.player.core.a0.i.a(this.d, this.a.b, this.b.e, this.b.g,
                    this.e, this.a.g0, this.j));
            // f0 reads the player's x, and g0_2 wraps g and f0. y0 reads g0_2.
            this.f0 = DoubleCheck.provider(com.bitmovin.player.core.p.v.a(this.d, this.g, this.a.x));
            this.g0_2 = DoubleCheck.provider(com.bitmovin.player.core.p.o.a(this.g, this.f0));
            this.h0_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.g_2.a(this.d, this.g));
            this.i0_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.J.a(this.d, this.g, this.u_3, this.a.F));
            this.j0_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.p.a(this.g, this.j, this.a.w_2, this.h_3));
            this.k0 = DoubleCheck.provider(com.bitmovin.player.core.s0.b_2.a(this.h_3, this.g, this.j));
            this.l0 = DoubleCheck.provider(com.bitmovin.player.core.s0.r.a(this.g, this.j, this.a.w_2, this.h_3));
            this.m0 = DoubleCheck.provider(com.bitmovin.player.core.s0.m.a(this.d, this.g, this.h_3));
            this.n0 = DoubleCheck.provider(com.bitmovin.player.core.q0.e_2.a(this.h_3, this.g, this.j));
            this.o0 = DoubleCheck.provider(com.bitmovin.player.core.q0.o.a(this.h_3, this.g, this.j));
            this.p0 = DoubleCheck.provider(com.bitmovin.player.core.q0.k.a(this.g, this.a.w_2, this.h_3));
            this.q0_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.e_2.a(this.d, this.g, this.h_3));
            this.r0 = DoubleCheck.provider(com.bitmovin.player.core.p0.k.a(this.d, this.g, this.j));
            // s0 reads r0, wired on the line above.
            this.s0 = DoubleCheck.provider(com.bitmovin.player.core.p0.c_2.a(this.d, this.h_3, this.e, this.g, this.j,
                    this.a.F, this.r0));
            // t0 reads the playlist's V, and u0_2 reads t0, so the two must stay in this order.
            this.t0 = DoubleCheck.provider(com.bitmovin.player.core.l0.f_2.a(this.b.V, this.h_3));
            this.u0_2 = DoubleCheck.provider(com.bitmovin.player.core.l0.c_2.a(this.d, this.h_3, this.g, this.a.F,
                    this.a.b, this.t0));
            this.v0_2 = DoubleCheck.provider(com.bitmovin.player.core.Q.i.a(this.h_3, this.g, this.j));
            this.w0 = DoubleCheck.provider(com.bitmovin.player.core.J.k.a(this.d, this.g, this.j, this.a.g0, this.e,
                    this.h_3));
            this.x0_2 = DoubleCheck.provider(com.bitmovin.player.core.B.b_2.a(this.g, this.a.F, this.a.k0_2,
                    this.h_3, this.a.b));
            // y0 takes 37 providers and is returned by a(). Both the playlist's b.r0 and this
            // scope's own r0 are passed, and they are different providers.
            this.y0 = DoubleCheck.provider(com.bitmovin.player.core.s.q0.a(this.a.F, this.g, this.b.r0, this.k_3,
                    this.z, this.I, this.M_2, this.U, this.V, this.W, this.X, this.b0, this.c0, this.d0, this.e0,
                    this.v_2, this.g0_2, this.R, this.h0_2, this.i0_2, this.j0_2, this.k0, this.l0, this.m0,
                    this.s_2, this.n0, this.o0, this.p0, this.q0_2, this.n_2, this.s0, this.t0, this.u0_2,
                    this.v0_2, this.w0, this.r0, this.x0_2));
        }

        @Override
        public p0 a() {
            // Returns the cached y0 object. The first call builds it, and later calls on this
            // source scope return the same object.
            return (p0) this.y0.get();
        }
    }

    // Advertising scope.
    private static final class d_3 implements com.bitmovin.player.core.H.h {
        Provider d;
        Provider e;
        Provider f;
        Provider g;
        Provider h;
        Provider i;
        Provider j;
        Provider k;
        Provider l;
        Provider m;
        Provider n;
        Provider o;
        /**
         * c is this scope itself. a and b are the player and playlist scopes whose providers the
         * wiring below reads.
         */
        private final d_3 c = this;
        private final g_2 a;
        private final f_2 b;

        d_3(g_2 playerComponent, f_2 playlistComponent) {
            this.a = playerComponent;
            this.b = playlistComponent;
            // All wiring happens in b(). It reads the playlist's o1, e, k_3, z_2, c1 and g, which
            // are set only once the playlist constructor has run to the end.
            b();
        }

        private void b() {
            // d reads the player's c, T and t_3.
            this.d = DoubleCheck.provider(com.bitmovin.player.core.I.b0.a(this.a.c, this.a.T, this.a.t_3));
            this.e = DoubleCheck.provider(Y.a(this.a.T, this.a.f, this.b.o1));
            // f and g each take only the player's f. g is then read by h, i, k, l, n and o.
            this.f = DoubleCheck.provider(com.bitmovin.player.core.b.Z.a(this.a.f));
            this.g = DoubleCheck.provider(com.bitmovin.player.core.ads.C.a(this.a.f));
            this.h = DoubleCheck.provider(com.bitmovin.player.core.I.X.a(this.a.T, this.a.f, this.b.o1, this.f,
                    this.g));
            // i derives from g, and j from the player's PlayerConfig provider. k combines g, i and
            // j.
            this.i = DoubleCheck.provider(com.bitmovin.player.core.I.c0.a(this.g));
            this.j = DoubleCheck.provider(com.bitmovin.player.core.I.e0.a(this.a.b));
            this.k = DoubleCheck.provider(d0.a(this.g, this.i, this.j));
            // l takes eleven providers, including h, e, g, i and k from this step, so it must
            // follow them.
            this.l = DoubleCheck.provider(com.bitmovin.player.core.I.a0.a(this.b.e, this.a.f, this.b.k_3, this.a.b,
                    this.h, this.e, this.a.t_3, this.g, this.i, this.k, this.b.g));
            // m reads the player's T and t_3 and the playlist's z_2, c1 and k_3.
            this.m = DoubleCheck.provider(com.bitmovin.player.core.I.Z.a(this.a.T, this.b.z_2, this.a.t_3, this.b.c1,
                    this.b.k_3));
            this.n = DoubleCheck.provider(com.bitmovin.player.core.b.n0.a(this.b.k_3, this.g, this.a.f));
            // o joins T, d, e, h, l, g, m, the playlist's o1 and n, and a() returns its object.
            this.o = DoubleCheck.provider(com.bitmovin.player.core.b.g0.a(this.a.T, this.d, this.e, this.h, this.l,
                    this.g, this.m, this.b.o1, this.n));
        }

        @Override
        public f0 a() {
            // Each d_3 has its own o. Two advertising scopes made through U_2 therefore build two
            // separate objects, while both share the playlist and player caches.
            return (f0) this.o.get();
        }
    }

    // Creates the source scope.
    private static final class h implements q.a_2 {
        private final g_2 a;
        private final f_2 b;

        @Override
        public q a(String sourceId, com.bitmovin.player.core.L.a_2 owner, SourceConfig config) {
            // A null argument throws NullPointerException before the source scope is built.
            Preconditions.checkNotNull(sourceId);
            Preconditions.checkNotNull(owner);
            Preconditions.checkNotNull(config);
            // The new i shares this player and playlist scope, so sources in one playlist reuse
            // objects such as L0 and p1.
            return new i(this.a, this.b, sourceId, owner, config);
        }

        /**
         * Private, so within this document it is only reached through f_2.a().
         */
        private h(g_2 playerComponent, f_2 playlistComponent) {
            this.a = playerComponent;
            this.b = playlistComponent;
        }
    }

    // Creates the advertising scope.
    private static final class c_2 implements com.bitmovin.player.core.H.h.a_2 {
        private final g_2 a;
        private final f_2 b;

        @Override
        public com.bitmovin.player.core.H.h a() {
            // Each call builds a new d_3 with fresh advertising caches. The player and playlist
            // scopes it reads stay shared.
            return new d_3(this.a, this.b);
        }

        private c_2(g_2 playerComponent, f_2 playlistComponent) {
            this.a = playerComponent;
            this.b = playlistComponent;
        }
    }

    // Creates the playlist scope.
    private static final class e_2 implements com.bitmovin.player.core.H.i.a_2 {
        private final g_2 a;

        @Override
        public com.bitmovin.player.core.H.i a(PlaylistConfig config) {
            // A null PlaylistConfig throws NullPointerException before any playlist wiring starts.
            Preconditions.checkNotNull(config);
            // Every playlist scope made here has separate caches, but all of them read the one
            // player scope held in a.
            return new f_2(this.a, config);
        }

        /**
         * Private, so within this document it is only reached through g_2.a().
         */
        private e_2(g_2 playerComponent) {
            this.a = playerComponent;
        }
    }
}
