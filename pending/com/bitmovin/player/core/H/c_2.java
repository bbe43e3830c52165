/*
 * Builds a three-level object graph with Dagger's internal provider types. A player-level object
 * is built from a Context, a PlayerConfig and three more inputs, a playlist-level object is built
 * from it with a PlaylistConfig, and a source-level object is built from a playlist object with a
 * URL, an environment and a SourceConfig. Each level's constructor fills its Provider fields in
 * three helper steps, chaining factories so that later providers take earlier ones as inputs, and
 * the lower levels read the parent levels' Provider fields directly. Nothing is instantiated until
 * an accessor such as getPlayer() calls get() on a root provider; providers wrapped in DoubleCheck
 * return that same instance on later calls.
 */
package com.bitmovin.player.core.H;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.B.S;
import com.bitmovin.player.core.B.v;
import com.bitmovin.player.core.I.A;
import com.bitmovin.player.core.I.B;
import com.bitmovin.player.core.I.E;
import com.bitmovin.player.core.I.F;
import com.bitmovin.player.core.I.G;
import com.bitmovin.player.core.I.H;
import com.bitmovin.player.core.I.I;
import com.bitmovin.player.core.I.J;
import com.bitmovin.player.core.I.K;
import com.bitmovin.player.core.I.M;
import com.bitmovin.player.core.I.N;
import com.bitmovin.player.core.I.P;
import com.bitmovin.player.core.I.Q;
import com.bitmovin.player.core.I.T;
import com.bitmovin.player.core.I.V;
import com.bitmovin.player.core.I.g0;
import com.bitmovin.player.core.I.i0;
import com.bitmovin.player.core.I.j0;
import com.bitmovin.player.core.I.l0;
import com.bitmovin.player.core.I.m0;
import com.bitmovin.player.core.I.o0;
import com.bitmovin.player.core.I.r;
import com.bitmovin.player.core.I.s;
import com.bitmovin.player.core.I.u;
import com.bitmovin.player.core.I.v0;
import com.bitmovin.player.core.I.w;
import com.bitmovin.player.core.I.x;
import com.bitmovin.player.core.I.x0;
import com.bitmovin.player.core.I.y;
import com.bitmovin.player.core.I.z;
import com.bitmovin.player.core.I.z0;
import com.bitmovin.player.core.ads.k0;
import com.bitmovin.player.core.http.C;
import com.bitmovin.player.core.http.O;
import com.bitmovin.player.core.p.t;
import com.bitmovin.player.core.media.D;
import com.bitmovin.player.core.source2.L;
import com.bitmovin.player.core.source2.U;
import com.bitmovin.player.core.source2.X;
import com.bitmovin.player.core.source2.Z;
import com.bitmovin.player.core.source2.b0;
import com.bitmovin.player.core.source2.e0;
import com.bitmovin.player.core.source2.h0;
import com.bitmovin.player.core.source2.p0;
import com.bitmovin.player.core.source2.q0;
import com.bitmovin.player.core.source2.s0;
import com.bitmovin.player.core.source2.u0;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger wiring for the player, playlist and source scoped components.
 */
public abstract class c_2 {
  /**
   * Entry point that returns a fresh builder; no providers exist until that builder's method is
   * called with all five inputs.
   */
  public static com.bitmovin.player.core.H.b_2.a_2 a() {
    return new e_2();
  }

  private static final class e_2 implements com.bitmovin.player.core.H.b_2.a_2 {
    @Override
    public com.bitmovin.player.core.H.b_2 a(Context context, PlayerConfig config, L sourceEnvironment,
        com.bitmovin.player.core.M.n configInstance, com.bitmovin.player.core.s.a_2 drmLicense) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a missing
      // input fails here rather than later, when a provider holding it is first resolved.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(sourceEnvironment);
      Preconditions.checkNotNull(configInstance);
      Preconditions.checkNotNull(drmLicense);
      // Each call creates new module instances, so two player objects from this builder share no
      // module objects.
      return new d_2(new com.bitmovin.player.core.I.f_2(), new G(), new x(), new A(), new I(), context, config,
          sourceEnvironment, configInstance, drmLicense);
    }
  }

  // Player-scoped component
  private static final class d_2 implements com.bitmovin.player.core.H.b_2 {
    /**
     * Suffixes such as _2 appear where the bare name is also used as a class in a factory call
     * (B.a, H.a, s.a, t.a, z.a). A field with the bare name would take precedence over the class
     * in expression position, so dropping a suffix changes what those calls resolve to.
     */
    Provider A;
    Provider B_2;
    Provider C;
    Provider D;
    Provider E;
    Provider F;
    Provider G;
    Provider H_2;
    Provider I;
    Provider J_2;
    Provider K_2;
    Provider L_8;
    Provider M;
    Provider N;
    Provider O;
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
    Provider a0;
    Provider b;
    Provider b0_2;
    Provider c;
    Provider c0;
    Provider d;
    Provider d0;
    Provider e;
    Provider e0;
    Provider f;
    Provider g;
    Provider h_3;
    Provider i_3;
    Provider j_3;
    Provider k_3;
    Provider l_3;
    Provider m_2;
    Provider n;
    Provider o_2;
    Provider p;
    Provider q_2;
    Provider r_2;
    Provider s_2;
    Provider t_3;
    Provider u;
    Provider v;
    Provider w;
    Provider x;
    Provider y_2;
    Provider z_2;
    /**
     * Self reference handed to playlist builders, through which playlist and source objects read
     * this object's providers as a.<field>.
     */
    private final d_2 a = this;

    /**
     * The three steps must run in this order. Step b reads fields assigned in a (c, e, f, i_3,
     * y_2, z_2 among others), and step c reads l_3 from a and F from b. Reading a field before its
     * step has run would hand null to the factory instead of a provider.
     */
    d_2(com.bitmovin.player.core.I.f_2 androidSystemProvider, G sessionModule, x configModule, A storageModule,
        I platformModule, Context context, PlayerConfig config, L sourceEnvironment,
        com.bitmovin.player.core.M.n configInstance, com.bitmovin.player.core.s.a_2 drmLicense) {
      a(androidSystemProvider, sessionModule, configModule, storageModule, platformModule, context, config,
          sourceEnvironment, configInstance, drmLicense);
      b(androidSystemProvider, sessionModule, configModule, storageModule, platformModule, context, config,
          sourceEnvironment, configInstance, drmLicense);
      c(androidSystemProvider, sessionModule, configModule, storageModule, platformModule, context, config,
          sourceEnvironment, configInstance, drmLicense);
    }

    private void b(com.bitmovin.player.core.I.f_2 androidSystemProvider, G sessionModule, x configModule,
        A storageModule, I platformModule, Context context, PlayerConfig config, L sourceEnvironment,
        com.bitmovin.player.core.M.n configInstance, com.bitmovin.player.core.s.a_2 drmLicense) {
      // DoubleCheck.provider wraps a factory so the object is created on the first get() and the
      // same instance is returned afterwards; wrapping alone creates nothing.
      A = DoubleCheck.provider(com.bitmovin.player.core.W.e_2.a(c, f, y_2, z_2));
      B_2 = DoubleCheck.provider(r.a(c, b));
      C = DoubleCheck.provider(com.bitmovin.player.core.Q.b_2.a());
      // D takes twelve providers and is passed on to G, X and Y here and to many playlist and
      // source factories as a.D, so a change to its inputs reaches far into the graph.
      D = DoubleCheck.provider(com.bitmovin.player.core.M.k.a(c, i_3, s_2, f, u, v, x, y_2, A, B_2, C, z_2));
      E = DoubleCheck.provider(com.bitmovin.player.core.C.f_2.a());
      F = DoubleCheck.provider(com.bitmovin.player.core.C.c_2.a(f, j_3, E));
      G = DoubleCheck.provider(b0.a(s_2, i_3, f, D));
      H_2 = DoubleCheck.provider(com.bitmovin.player.core.J.o.a());
      I = DoubleCheck.provider(com.bitmovin.player.core.R0.d_2.a(c, f));
      // J_2 is assigned inside the argument expression, before K_2, so K_2 wraps the very provider
      // stored in J_2.
      K_2 = DoubleCheck.provider(com.bitmovin.player.core.P0.j.a(J_2 = DoubleCheck.provider(z0.a())));
      L_8 = DoubleCheck.provider(com.bitmovin.player.core.P0.e_2.a(f, I, K_2));
      M = DoubleCheck.provider(com.bitmovin.player.core.K0.f_2.a(f));
      N = DoubleCheck.provider(com.bitmovin.player.core.o0.c_2.a(f));
      // O through S are the only providers in this step built from the module objects that the
      // constructor received.
      O = DoubleCheck.provider(z.a(configModule));
      P = DoubleCheck.provider(B.a(storageModule));
      Q = DoubleCheck.provider(com.bitmovin.player.core.I.L.a(platformModule));
      R = DoubleCheck.provider(K.a(platformModule));
      S = DoubleCheck.provider(J.a(platformModule));
      T = DoubleCheck.provider(com.bitmovin.player.core.R.l.a());
      U = DoubleCheck.provider(com.bitmovin.player.core.M.f_2.a(b));
      V = DoubleCheck.provider(com.bitmovin.player.core.J.g_2.a(H_2, c, j_3, f, T, U));
      W = DoubleCheck.provider(com.bitmovin.player.core.M0.q.a());
      X = DoubleCheck.provider(com.bitmovin.player.core.K.c_2.a(s_2, f, V, D, W));
      // Y, the root returned by getPlayer(), takes 24 providers from steps a and b, so it has to
      // be assigned after all of them, including those assigned just above.
      Y = DoubleCheck.provider(com.bitmovin.player.core.a.c_2.a(b, e, f, i_3, j_3, m_2, n, o_2, q_2, D, F, G, H_2,
          L_8, M, N, O, P, Q, R, S, X, r_2, z_2));
    }

    /**
     * Final step: these providers are not inputs to Y but are read by playlist and source objects
     * through the parent reference, for example a.Z, a.a0, a.b0_2, a.c0, a.d0 and a.e0.
     */
    private void c(com.bitmovin.player.core.I.f_2 androidSystemProvider, G sessionModule, x configModule,
        A storageModule, I platformModule, Context context, PlayerConfig config, L sourceEnvironment,
        com.bitmovin.player.core.M.n configInstance, com.bitmovin.player.core.s.a_2 drmLicense) {
      Z = DoubleCheck.provider(com.bitmovin.player.core.M0.g_2.a(c));
      a0 = DoubleCheck.provider(com.bitmovin.player.core.M0.l.a());
      b0_2 = DoubleCheck.provider(com.bitmovin.player.core.s.h.a(l_3));
      // InstanceFactory wraps the existing DRM argument, so get() returns that same object and no
      // DoubleCheck is needed.
      c0 = InstanceFactory.create(drmLicense);
      d0 = DoubleCheck.provider(com.bitmovin.player.core.I.g_2.a(androidSystemProvider, c));
      e0 = DoubleCheck.provider(com.bitmovin.player.core.c0.g_2.a(F));
    }

    /**
     * The first call builds Y and every provider it depends on transitively; later calls return
     * the cached instance. The cast is required because the field is a raw Provider.
     */
    @Override
    public Player getPlayer() {
      return (Player) Y.get();
    }

    /**
     * First step: wraps the constructor inputs and creates the providers with the fewest
     * dependencies, which later steps and child objects consume.
     */
    private void a(com.bitmovin.player.core.I.f_2 androidSystemProvider, G sessionModule, x configModule,
        A storageModule, I platformModule, Context context, PlayerConfig config, L sourceEnvironment,
        com.bitmovin.player.core.M.n configInstance, com.bitmovin.player.core.s.a_2 drmLicense) {
      // The PlayerConfig wrapper b is read by many factories here and by child objects as a.b.
      b = InstanceFactory.create(config);
      // Nested arguments are evaluated first: c is assigned from the Context, then d from c, then
      // e from d, and finally f from e. f is passed to factories at every level as f or a.f.
      f = DoubleCheck.provider(com.bitmovin.player.core.L.g_2.a(e = DoubleCheck.provider(com.bitmovin.player.core.I.h.a(androidSystemProvider,
          d = DoubleCheck.provider(com.bitmovin.player.core.I.i.a(androidSystemProvider, c = InstanceFactory.create(context)))))));
      g = DoubleCheck.provider(com.bitmovin.player.core.w.k.a());
      h_3 = DoubleCheck.provider(o0.a(b));
      i_3 = DoubleCheck.provider(com.bitmovin.player.core.w.e_2.a(g, h_3));
      j_3 = DoubleCheck.provider(com.bitmovin.player.core.s.f_2.a(c, b));
      // The same inside-out order applies here: k_3, then l_3 from k_3, then m_2 from l_3 and f.
      // l_3 is also read by step c for b0_2 and by child objects as a.l_3.
      m_2 = DoubleCheck.provider(com.bitmovin.player.core.F.d_2.a(l_3 = DoubleCheck.provider(com.bitmovin.player.core.F.b_2.a(k_3 = DoubleCheck.provider(com.bitmovin.player.core.F.k.a(c)))),
          f));
      n = DoubleCheck.provider(H.a(sessionModule));
      o_2 = DoubleCheck.provider(t.a(i_3));
      p = DoubleCheck.provider(y.a(configModule));
      q_2 = DoubleCheck.provider(k0.a(f, p, i_3));
      // r_2 is assigned inside the argument, before s_2; Y and the playlist factories also read
      // r_2 and s_2 separately.
      s_2 = DoubleCheck.provider(s.a(r_2 = DoubleCheck.provider(com.bitmovin.player.core.I.t.a())));
      t_3 = DoubleCheck.provider(com.bitmovin.player.core.i0.g_2.a(b, f));
      u = DoubleCheck.provider(com.bitmovin.player.core.i0.i.a(c, t_3, b));
      v = DoubleCheck.provider(com.bitmovin.player.core.M.c_2.a());
      x = DoubleCheck.provider(com.bitmovin.player.core.N.b_2.a(w = DoubleCheck.provider(com.bitmovin.player.core.N.d_2.a())));
      y_2 = DoubleCheck.provider(com.bitmovin.player.core.M.m.a(s_2, x, m_2));
      // Wraps the configuration instance given to the builder; A, D and Y in step b read it.
      z_2 = InstanceFactory.create(configInstance);
    }

    /**
     * Returns a new playlist builder bound to this object on every call, so every playlist built
     * through it shares this player's cached instances.
     */
    @Override
    public com.bitmovin.player.core.H.a_2.a_3 a() {
      return new b_2(a);
    }
  }

  // Playlist-scoped component, created from the player component
  private static final class c_3 implements com.bitmovin.player.core.H.a_2 {
    Provider A_2;
    Provider B;
    Provider C_2;
    Provider D_2;
    Provider E;
    Provider F_2;
    Provider G_2;
    Provider H;
    Provider I_2;
    Provider J_2;
    Provider K;
    Provider L;
    Provider M;
    Provider N_2;
    Provider O_2;
    Provider P_2;
    Provider Q_2;
    Provider R;
    Provider S_2;
    Provider T_2;
    Provider U_2;
    Provider V_2;
    Provider W;
    Provider X_2;
    Provider Y;
    Provider Z_2;
    Provider a0;
    Provider b0_2;
    Provider c;
    Provider c0;
    Provider d;
    Provider d0;
    Provider e;
    Provider e0_2;
    Provider f;
    Provider f0;
    Provider g;
    Provider g0;
    Provider h_3;
    Provider h0;
    Provider i;
    Provider i0;
    Provider j_3;
    Provider j0;
    Provider k_3;
    Provider k0;
    Provider l_3;
    Provider l0_2;
    Provider m_2;
    /**
     * Unlike most fields, this one is typed as the concrete factory that O.a() returns. It is set
     * in step c and wrapped into n0; p0, r0, t0 and v0 follow the same pattern.
     */
    O m0_2;
    Provider n;
    Provider n0;
    Provider o;
    Provider o0;
    Provider p_2;
    com.bitmovin.player.core.j0.I p0;
    Provider q_2;
    Provider q0;
    Provider r_2;
    com.bitmovin.player.core.j0.k r0;
    Provider s_2;
    Provider s0;
    Provider t;
    C t0;
    Provider u_3;
    Provider u0_2;
    Provider v_2;
    com.bitmovin.player.core.j0.y v0;
    Provider w_2;
    Provider w0;
    Provider x_2;
    Provider x0;
    Provider y_2;
    Provider z_2;
    /**
     * The self reference is given to source builders; the parent reference is read as a.<field>
     * throughout the steps below.
     */
    private final c_3 b = this;
    private final d_2 a;

    /**
     * The same three-step order as the player constructor applies. The parent must be stored first
     * because every step reads a.*; step b reads e, g, k_3, n and o from step a, and step c reads
     * fields from both earlier steps.
     */
    c_3(d_2 playerComponentImpl, E playlistModule, u playlistSourceModule, M playlistMediaModule,
        PlaylistConfig playlistConfig) {
      a = playerComponentImpl;
      a(playlistModule, playlistSourceModule, playlistMediaModule, playlistConfig);
      b(playlistModule, playlistSourceModule, playlistMediaModule, playlistConfig);
      c(playlistModule, playlistSourceModule, playlistMediaModule, playlistConfig);
    }

    private void a(E playlistModule, u playlistSourceModule, M playlistMediaModule,
        PlaylistConfig playlistConfig) {
      c = InstanceFactory.create(playlistConfig);
      // The raw field is cast to Factory; InstanceFactory implements Factory, so this cast cannot
      // fail.
      d = DoubleCheck.provider(m0.a(a.b, (Factory) c));
      e = DoubleCheck.provider(com.bitmovin.player.core.w.c_2.a(a.i_3, d));
      f = DoubleCheck.provider(com.bitmovin.player.core.s.x.a(a.f, e, c));
      g = DoubleCheck.provider(com.bitmovin.player.core.s.u.a(e, f));
      h_3 = DoubleCheck.provider(com.bitmovin.player.core.i0.m.a(a.i_3, g));
      i = DoubleCheck.provider(com.bitmovin.player.core.i0.k.a(g));
      // j_3 mixes player-level providers (a.f, a.b, a.u, a.t_3, a.D, a.l_3) with this playlist's
      // g, h_3 and i, so it belongs to one playlist but uses the shared player instances.
      j_3 = DoubleCheck.provider(U.a(a.f, a.b, g, a.u, h_3, a.t_3, i, a.D, a.l_3));
      k_3 = DoubleCheck.provider(com.bitmovin.player.core.r.b_2.a(a.s_2));
      m_2 = DoubleCheck.provider(com.bitmovin.player.core.B.f_2.a(l_3 = DoubleCheck.provider(com.bitmovin.player.core.p.b_2.a(g))));
      n = DoubleCheck.provider(com.bitmovin.player.core.B.d_2.a(a.D));
      o = DoubleCheck.provider(com.bitmovin.player.core.B.k.a(k_3, e, a.f, a.j_3, a.D, m_2, n, g));
      p_2 = DoubleCheck.provider(v.a(e, g, a.D));
      q_2 = DoubleCheck.provider(S.a(k_3, e, a.b, a.f));
      r_2 = DoubleCheck.provider(Z.a(e, g, a.f));
      s_2 = DoubleCheck.provider(com.bitmovin.player.core.B.x.a(e, a.f));
      // t is assigned inside the argument, then u_3 is built from t and o, which must already be
      // set above.
      u_3 = DoubleCheck.provider(l0.a(t = DoubleCheck.provider(com.bitmovin.player.core.source2.O.a(k_3, e, a.f,
          a.j_3, a.D, g, r_2, s_2)), o));
      v_2 = DoubleCheck.provider(com.bitmovin.player.core.s0.f_2.a(e, a.f, a.D));
      w_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.d_2.a(a.f, a.Z, g, a.j_3, a.D, a.u));
      x_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.g_2.a(a.f, g, a.j_3, a.D, a.u));
      y_2 = DoubleCheck.provider(com.bitmovin.player.core.B.O.a(k_3, a.b, o, n));
      z_2 = DoubleCheck.provider(com.bitmovin.player.core.I.v.a(playlistSourceModule));
      // Unlike z_2 from the same module, A_2 is not wrapped in DoubleCheck, so no instance is
      // cached here and each get() goes straight to its factory.
      A_2 = w.a(playlistSourceModule);
    }

    private void b(E playlistModule, u playlistSourceModule, M playlistMediaModule,
        PlaylistConfig playlistConfig) {
      B = DoubleCheck.provider(com.bitmovin.player.core.x0.l.a(a.y_2, a.a0));
      C_2 = DoubleCheck.provider(com.bitmovin.player.core.s.A.a(k_3, a.D, a.f, g, e, n));
      D_2 = DoubleCheck.provider(com.bitmovin.player.core.t.c_2.a(g, a.m_2, a.D, C_2, a.b0_2));
      E = DoubleCheck.provider(com.bitmovin.player.core.Q.d_2.a(a.b, e, a.b0_2, g, app.playback.events.C, a.z_2, a.c0));
      F_2 = DoubleCheck.provider(com.bitmovin.player.core.s.p.a(e, a.c0, a.D, a.f, a.z_2, k_3));
      G_2 = DoubleCheck.provider(com.bitmovin.player.core.o0.g_2.a(o, e));
      H = DoubleCheck.provider(com.bitmovin.player.core.P0.b_2.a(a.f, g, com.bitmovin.player.core.factories.I, app.playback.events.L_8, app.playback.events.K_2));
      I_2 = DoubleCheck.provider(com.bitmovin.player.core.source2.S.a(e, a.f, a.j_3, o, p_2, q_2, u_3, v_2, w_2, x_2,
          y_2, z_2, A_2, B, D_2, E, F_2, G_2, H, app.playback.events.L_8, a.u, a.D));
      J_2 = DoubleCheck.provider(F.a(playlistModule));
      K = DoubleCheck.provider(com.bitmovin.player.core.K0.d_2.a(e, a.D, a.f, g));
      L = DoubleCheck.provider(com.bitmovin.player.core.s.F.a(e, a.f, a.D));
      // M, N_2, R and U_2 come from the media module without DoubleCheck. Several cached factories
      // below (O_2, P_2, S_2, V_2 and h0) take them as inputs and cast them back to their module
      // types where needed.
      M = P.a(playlistMediaModule);
      N_2 = Q.a(playlistMediaModule);
      O_2 = DoubleCheck.provider(com.bitmovin.player.core.B.h.a(k_3, e, p_2, (Q) N_2));
      P_2 = DoubleCheck.provider(e0.a(k_3, e, a.f, u_3, M, O_2));
      Q_2 = DoubleCheck.provider(com.bitmovin.player.core.B.G.a(k_3, e, a.f, g, a.D, O_2));
      R = V.a(playlistMediaModule);
      S_2 = DoubleCheck.provider(com.bitmovin.player.core.K0.b_2.a(e, f, g, a.f, j_3, (V) R, u_3, M));
      T_2 = DoubleCheck.provider(com.bitmovin.player.core.p.r.a(g, a.o_2));
      U_2 = com.bitmovin.player.core.I.S.a(playlistMediaModule);
      V_2 = DoubleCheck.provider(com.bitmovin.player.core.b.b0.a(I_2, (com.bitmovin.player.core.I.S) U_2, app.playback.events.R,
          a.q_2, k_3));
      W = DoubleCheck.provider(com.bitmovin.player.core.r.g_2.a(a.D, app.playback.events.W));
      X_2 = DoubleCheck.provider(com.bitmovin.player.core.p.h.a(k_3, e, a.v, W));
      Y = DoubleCheck.provider(com.bitmovin.player.core.y0.e_2.a(k_3, e, a.f, g, a.D, a.y_2));
      Z_2 = DoubleCheck.provider(com.bitmovin.player.core.a0.b_2.a(e, g, a.D));
    }

    /**
     * Final step: builds h0, which c() returns, and the chains that source objects read as b.i0,
     * b.j0, b.l0_2 and b.x0.
     */
    private void c(E playlistModule, u playlistSourceModule, M playlistMediaModule,
        PlaylistConfig playlistConfig) {
      a0 = DoubleCheck.provider(D.a(k_3, e, g, a.f, a.D));
      b0_2 = DoubleCheck.provider(com.bitmovin.player.core.s0.j.a(e, k_3, v_2));
      c0 = DoubleCheck.provider(u0.a(r_2, e));
      d0 = DoubleCheck.provider(X.a(e, g, k_3, r_2, o, c0));
      e0_2 = com.bitmovin.player.core.I.O.a(playlistMediaModule);
      f0 = com.bitmovin.player.core.I.U.a(playlistMediaModule);
      g0 = T.a(playlistMediaModule);
      // h0 receives 28 arguments, among them I_2, V_2 and X_2 from step b and a0, b0_2 and d0 just
      // above, so it has to stay after them.
      h0 = DoubleCheck.provider(com.bitmovin.player.core.s.q.a(c, e, a.f, f, g, j_3, I_2, J_2, K, L, P_2, Q_2,
          S_2, T_2, V_2, X_2, Y, Z_2, a0, b0_2, O_2, d0, app.playback.events.R, R, U_2, e0_2, f0, (T) g0));
      i0 = N.a(playlistMediaModule);
      j0 = DoubleCheck.provider(com.bitmovin.player.core.M0.j.a());
      l0_2 = DoubleCheck.provider(com.bitmovin.player.core.u0.d_2.a(k0 = DoubleCheck.provider(com.bitmovin.player.core.t0.b_2.a())));
      // m0_2 is assigned inside the argument and wrapped uncached as n0, which is one of the three
      // inputs to o0.
      n0 = com.bitmovin.player.core.j0.P.a(m0_2 = O.a());
      o0 = DoubleCheck.provider(com.bitmovin.player.core.j0.q.a(com.bitmovin.player.core.j0.h.a(), n0,
          com.bitmovin.player.core.j0.u.a()));
      // Each of these lines keeps the inner factory in a typed field and the uncached outer
      // provider in a Provider field; all four outer providers (q0, s0, u0_2, w0) then feed x0.
      q0 = com.bitmovin.player.core.j0.J.a(p0 = com.bitmovin.player.core.j0.I.a());
      s0 = com.bitmovin.player.core.j0.l.a(r0 = com.bitmovin.player.core.j0.k.a(a.b));
      u0_2 = com.bitmovin.player.core.j0.D.a(t0 = C.a());
      w0 = com.bitmovin.player.core.j0.z.a(v0 = com.bitmovin.player.core.j0.y.a(a.c));
      // x0 combines the player's Context wrapper a.c with the chains above and is read by each
      // source object as b.x0.
      x0 = DoubleCheck.provider(com.bitmovin.player.core.j0.s.a(a.c, app.playback.events.B_2, o0, q0, s0, u0_2, w0));
    }

    /**
     * In the cast, h0 names the imported type, while h0.get() reads the field of the same name,
     * because Java resolves a bare name in expression position to the field first.
     */
    @Override
    public h0 c() {
      return (h0) h0.get();
    }

    /**
     * Returns a new source builder that captures both the player object and this playlist, so
     * every source it builds reads providers from these two.
     */
    @Override
    public q.a_2 a() {
      return new f_2(a, b);
    }

    /**
     * Returns the object built from f, which combines the player's a.f with this playlist's e and
     * the config wrapper c.
     */
    @Override
    public s0 b() {
      return (s0) f.get();
    }
  }

  // Source-scoped component, created from the playlist component
  private static final class g_2 implements q {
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
    /**
     * Kept as the concrete type that a0.v.a() returns; it is wrapped uncached into T, which goes
     * to U.
     */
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
    /**
     * The self reference; a and b are the player and playlist objects whose providers are read as
     * a.<field> and b.<field>.
     */
    private final g_2 c = this;
    private final d_2 a;
    private final c_3 b;

    /**
     * The same three-step order as the other constructors applies. Step b reads d, e, g, h_3, j,
     * n_2, A and B_2 from step a, and step c reads from both earlier steps, so reordering them
     * would pass null providers.
     */
    g_2(d_2 playerComponentImpl, c_3 playlistComponentImpl, String url,
        com.bitmovin.player.core.L.a_2 environment, SourceConfig config) {
      a = playerComponentImpl;
      b = playlistComponentImpl;
      a(url, environment, config);
      b(url, environment, config);
      c(url, environment, config);
    }

    private void a(String sourceUrl, com.bitmovin.player.core.L.a_2 environment, SourceConfig sourceConfig) {
      // The URL, the SourceConfig and the environment (i_3 below) are wrapped as they are, so
      // every factory in this object sees the exact arguments given to the builder.
      d = InstanceFactory.create(sourceUrl);
      e = InstanceFactory.create(sourceConfig);
      // The same cast as in the playlist object: InstanceFactory implements Factory, so it cannot
      // fail.
      f = DoubleCheck.provider(com.bitmovin.player.core.w.x.a(d, (Factory) e, a.b));
      g = DoubleCheck.provider(com.bitmovin.player.core.w.g_2.a(b.e, f));
      h_3 = DoubleCheck.provider(com.bitmovin.player.core.r.e_2.a(b.k_3));
      // i_3 is assigned inside the argument, before j; j is then passed to many source-level
      // factories.
      j = DoubleCheck.provider(v0.a(i_3 = InstanceFactory.create(environment), a.f));
      k_3 = DoubleCheck.provider(com.bitmovin.player.core.B.n.a(h_3, g, j));
      l = DoubleCheck.provider(com.bitmovin.player.core.s.m.a(d, j, g, b.g));
      m_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.e_2.a(a.j_3));
      n_2 = DoubleCheck.provider(com.bitmovin.player.core.F.f_2.a(a.l_3, j));
      o_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.f_2.a(e, m_2, n_2));
      p_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.n.a());
      q_2 = DoubleCheck.provider(com.bitmovin.player.core.s0.h.a(a.b, e, p_2));
      r_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.i.a(e, m_2, n_2));
      s_2 = DoubleCheck.provider(com.bitmovin.player.core.q0.g_2.a());
      t_3 = DoubleCheck.provider(com.bitmovin.player.core.q0.i.a(e, r_2, n_2, s_2));
      u_3 = DoubleCheck.provider(com.bitmovin.player.core.p0.i.a(d, g, o_2, q_2, t_3, j));
      v_2 = DoubleCheck.provider(com.bitmovin.player.core.a0.f_2.a(a.j_3));
      w = DoubleCheck.provider(com.bitmovin.player.core.p.k.a(d, g, v_2));
      x_2 = DoubleCheck.provider(com.bitmovin.player.core.p.m.a(d, g, h_3, w, a.D, j, b.W));
      y = DoubleCheck.provider(com.bitmovin.player.core.p0.p.a(d, g, s_2));
      // z joins eleven inputs from this step, from the player (a.D, a.u) and from the playlist
      // (b.W); it is read later by U and y0.
      z = DoubleCheck.provider(com.bitmovin.player.core.a0.B.a(d, h_3, g, a.D, l, u_3, x_2, y, a.u, j,
          b.W));
      A = DoubleCheck.provider(com.bitmovin.player.core.t0.h.a());
      B_2 = DoubleCheck.provider(com.bitmovin.player.core.t0.d_2.a(a.d0, h_3));
    }

    private void b(String sourceUrl, com.bitmovin.player.core.L.a_2 environment, SourceConfig sourceConfig) {
      D = DoubleCheck.provider(com.bitmovin.player.core.w0.b_2.a(C = DoubleCheck.provider(x0.a())));
      E = DoubleCheck.provider(com.bitmovin.player.core.w0.f_2.a(B_2, D, n_2));
      F = DoubleCheck.provider(com.bitmovin.player.core.v0.c_2.a(h_3, B_2, n_2, b.j0, a.Z));
      // G is assigned inside the argument, and the same provider is passed to O further down, so
      // both receive one cached instance.
      H = DoubleCheck.provider(com.bitmovin.player.core.c0.i.a(G = DoubleCheck.provider(com.bitmovin.player.core.I.u0.a())));
      I = DoubleCheck.provider(com.bitmovin.player.core.t0.f_2.a(d, h_3, g, j, e, a.b, a.D, a.Z,
          n_2, A, E, F, b.l0_2, b.j0, H, b.p_2));
      J_2 = DoubleCheck.provider(i0.a());
      K = DoubleCheck.provider(g0.a());
      L = DoubleCheck.provider(com.bitmovin.player.core.I.h0.a());
      M_2 = DoubleCheck.provider(j0.a(J_2, K, L));
      N = DoubleCheck.provider(com.bitmovin.player.core.e0.e_2.a(a.c, a.b, b.x0));
      O = DoubleCheck.provider(com.bitmovin.player.core.e0.h.a(a.j_3, g, a.e0, v_2, G, j));
      P = DoubleCheck.provider(com.bitmovin.player.core.e0.u.a());
      Q = DoubleCheck.provider(com.bitmovin.player.core.e0.k.a(n_2, a.D, P));
      R = DoubleCheck.provider(com.bitmovin.player.core.p0.s.a(d, g, j));
      // T wraps S without DoubleCheck; U receives it together with a factory created inline by
      // b_2.a().
      T = com.bitmovin.player.core.a0.t.a(S = com.bitmovin.player.core.a0.v.a());
      U = DoubleCheck.provider(com.bitmovin.player.core.e0.i.a(d, a.b, a.e, b.g, z, N, O, Q, R, com.bitmovin.player.core.source2.U,
          com.bitmovin.player.core.Y.b_2.a(), g, a.D, T));
      V = DoubleCheck.provider(com.bitmovin.player.core.x0.b_2.a(h_3, g, j));
      W = DoubleCheck.provider(com.bitmovin.player.core.y0.c_2.a(h_3, d, g, j, a.D, L));
      X = DoubleCheck.provider(com.bitmovin.player.core.y0.g_2.a(d, h_3, g, j, a.D, J_2));
      Y = DoubleCheck.provider(com.bitmovin.player.core.z0.q.a(b.j0));
      Z = DoubleCheck.provider(com.bitmovin.player.core.z0.k.a());
      a0 = DoubleCheck.provider(com.bitmovin.player.core.z0.m.a(Y, Z));
    }

    /**
     * Final step: builds y0, which a() returns, from 37 inputs gathered from all three steps and
     * both parent objects.
     */
    private void c(String sourceUrl, com.bitmovin.player.core.L.a_2 environment, SourceConfig sourceConfig) {
      b0 = DoubleCheck.provider(com.bitmovin.player.core.z0.o.a(d, h_3, g, j, a.D, K, a0, n_2));
      c0 = DoubleCheck.provider(com.bitmovin.player.core.B.M.a(d, g, j, a.D));
      d0 = DoubleCheck.provider(com.bitmovin.player.core.J.e_2.a(d, h_3, g, j));
      e0 = DoubleCheck.provider(com.bitmovin.player.core.a0.i.a(d, a.b, b.e, b.g, e, a.V, j));
      f0 = DoubleCheck.provider(com.bitmovin.player.core.p.v.a(d, g, a.v));
      g0_2 = DoubleCheck.provider(com.bitmovin.player.core.p.o.a(g, f0));
      h0_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.g_2.a(d, g));
      i0_2 = DoubleCheck.provider(com.bitmovin.player.core.p0.J.a(d, g, u_3, a.D));
      j0_2 = DoubleCheck.provider(com.bitmovin.player.core.x0.p.a(g, j, a.u, h_3));
      k0 = DoubleCheck.provider(com.bitmovin.player.core.s0.b_2.a(h_3, g, j));
      l0 = DoubleCheck.provider(com.bitmovin.player.core.s0.r.a(g, j, a.u, h_3));
      m0 = DoubleCheck.provider(com.bitmovin.player.core.s0.m.a(d, g, h_3));
      n0 = DoubleCheck.provider(com.bitmovin.player.core.q0.e_2.a(h_3, g, j));
      o0 = DoubleCheck.provider(com.bitmovin.player.core.q0.o.a(h_3, g, j));
      p0 = DoubleCheck.provider(com.bitmovin.player.core.q0.k.a(g, a.u, h_3));
      q0_2 = DoubleCheck.provider(com.bitmovin.player.core.r0.e_2.a(d, g, h_3));
      r0 = DoubleCheck.provider(com.bitmovin.player.core.p0.k.a(d, g, j));
      // r0 is assigned just above because s0 takes it as an input; y0 receives both r0 and s0.
      s0 = DoubleCheck.provider(com.bitmovin.player.core.p0.c_2.a(d, h_3, e, g, j, a.D, r0));
      t0 = DoubleCheck.provider(com.bitmovin.player.core.l0.f_2.a(b.z_2, h_3));
      u0_2 = DoubleCheck.provider(com.bitmovin.player.core.l0.c_2.a(d, h_3, g, a.D, a.b, t0));
      v0_2 = DoubleCheck.provider(com.bitmovin.player.core.Q.i.a(h_3, g, j));
      w0 = DoubleCheck.provider(com.bitmovin.player.core.J.k.a(d, g, j, a.V, e, h_3));
      x0_2 = DoubleCheck.provider(com.bitmovin.player.core.B.b_2.a(g, a.D, a.a0, h_3, a.b));
      y0 = DoubleCheck.provider(q0.a(a.D, g, b.i0, k_3, z, I, M_2, U, V, W, X, b0, c0, d0, e0, v_2, g0_2, R, h0_2,
          i0_2, j0_2, k0, l0, m0, s_2, n0, o0, p0, q0_2, n_2, s0, t0, u0_2, v0_2, w0, r0, x0_2));
    }

    /**
     * Resolving y0 creates the source object and everything it depends on; as in the playlist
     * class, p0 in the cast is the imported type and y0 is the field.
     */
    @Override
    public p0 a() {
      return (p0) y0.get();
    }
  }

  /**
   * Source builder bound to one player and one playlist. Each call checks its three arguments for
   * null and builds a new source object whose DoubleCheck providers cache only within that source.
   */
  private static final class f_2 implements q.a_2 {
    private final d_2 a;
    private final c_3 b;

    @Override
    public q a(String url, com.bitmovin.player.core.L.a_2 environment, SourceConfig config) {
      Preconditions.checkNotNull(url);
      Preconditions.checkNotNull(environment);
      Preconditions.checkNotNull(config);
      return new g_2(a, b, url, environment, config);
    }

    /**
     * Created by the playlist's a() method, which passes its parent and itself.
     */
    private f_2(d_2 playerComponentImpl, c_3 playlistComponentImpl) {
      a = playerComponentImpl;
      b = playlistComponentImpl;
    }
  }

  /**
   * Playlist builder bound to one player. Every call creates fresh playlist modules, so playlists
   * from the same player share player-level cached instances but not playlist-level ones.
   */
  private static final class b_2 implements com.bitmovin.player.core.H.a_2.a_3 {
    private final d_2 a;

    @Override
    public com.bitmovin.player.core.H.a_2 a(PlaylistConfig config) {
      // A null PlaylistConfig throws here before any playlist provider is created.
      Preconditions.checkNotNull(config);
      return new c_3(a, new E(), new u(), new M(), config);
    }

    /**
     * Created by the player object's a() method, which passes itself.
     */
    private b_2(d_2 playerComponentImpl) {
      a = playerComponentImpl;
    }
  }
}
