/*
 * A chainable request builder whose decoded type is fixed to com.c.a.d.d.e.a_2 and whose
 * transcoded type is fixed to com.c.a.d.d.b.b_2. Only the model type stays generic. Its setters
 * call the matching base methods and return this. The overrides typed on the raw base class only
 * forward to those setters. The constructor passes the b_2 class as the transcode class and then
 * calls c(), which installs a fresh com.c.a.h.a.a_2 through super.a.
 */
package com.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.c.a.d.c.g;
import com.c.a.e.m;
import com.c.a.h.b.j;

/**
 * Unlike a_2, the decoded and transcoded types are fixed here, so only ModelType remains a
 * parameter.
 */
public class c_2<ModelType> extends e_2<ModelType, g, com.c.a.d.d.e.a_2, com.c.a.d.d.b.b_2> {

    // Overrides of the base builder methods that forward to the overloads returning this builder type
    @Override
    public e_2 b(int width, int height) {
        return a(width, height);
    }

    @Override
    public e_2 b(Drawable drawable) {
        return a(drawable);
    }

    @Override
    public e_2 b(com.c.a.d.b.b_2 strategy) {
        return a(strategy);
    }

    @Override
    public e_2 b(com.c.a.d.b_2 decoder) {
        return a(decoder);
    }

    @Override
    public e_2 b(com.c.a.d.c_2 decoder) {
        return a(decoder);
    }

    @Override
    public e_2 b(com.c.a.d.e_2 decoder) {
        return a(decoder);
    }

    @Override
    public e_2 b(com.c.a.h.d_2 requestListener) {
        return a(requestListener);
    }

    @Override
    public e_2 b(i_2 encoder) {
        return a(encoder);
    }

    @Override
    public e_2 b(Object model) {
        // Unchecked cast, because ModelType is erased at runtime.
        return a((ModelType) model);
    }

    @Override
    public e_2 b(boolean animate) {
        return a(animate);
    }

    @Override
    public e_2 b(com.c.a.d.g[] transformations) {
        return a(transformations);
    }

    @Override
    public e_2 c(int resourceId) {
        // The base c(int) goes to b(int), which calls super.c.
        return b(resourceId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through g() and the base f(), not through Object.clone.
        return g();
    }

    @Override
    public e_2 d(int resourceId) {
        // The base d(int) goes to a(int), which calls super.d.
        return a(resourceId);
    }

    @Override
    public e_2 f() {
        return g();
    }

    c_2(Context context, Class<ModelType> modelClass, com.c.a.g.f_2<ModelType, g, com.c.a.d.d.e.a_2, com.c.a.d.d.b.b_2> loader, g_2 glide, m requestTracker, com.c.a.e.g lifecycle) {
        super(context, modelClass, loader, com.c.a.d.d.b.b_2.class, glide, requestTracker, lifecycle);
        // c() is final, so no subclass can change what runs here while this object is still under
        // construction.
        this.c();
    }

    public c_2<ModelType> a(com.c.a.d.e_2<g, com.c.a.d.d.e.a_2> decoder) {
        super.b(decoder);
        return this;
    }

    public c_2<ModelType> a(i_2 encoder) {
        super.b(encoder);
        return this;
    }

    public c_2<ModelType> a() {
        // Replaces the transformation list with a single entry, the result of c.e().
        return this.a(new com.c.a.d.g[]{c.e()});
    }

    public c_2<ModelType> b() {
        // Same pattern as a(), but with c.f().
        return this.a(new com.c.a.d.g[]{c.f()});
    }

    public c_2<ModelType> a(com.c.a.d.g<com.c.a.d.d.e.a_2>... transformations) {
        super.b(transformations);
        return this;
    }

    public final c_2<ModelType> c() {
        // Each call installs a new com.c.a.h.a.a_2 instance, so builders never share one.
        super.a(new com.c.a.h.a.a_2());
        return this;
    }

    public c_2<ModelType> a(int resourceId) {
        super.d(resourceId);
        return this;
    }

    public c_2<ModelType> a(Drawable drawable) {
        super.b(drawable);
        return this;
    }

    public c_2<ModelType> b(int resourceId) {
        super.c(resourceId);
        return this;
    }

    public c_2<ModelType> a(com.c.a.h.d_2<? super ModelType, com.c.a.d.d.b.b_2> requestListener) {
        super.b(requestListener);
        return this;
    }

    public c_2<ModelType> a(com.c.a.d.b.b_2 strategy) {
        super.b(strategy);
        return this;
    }

    public c_2<ModelType> a(boolean animate) {
        super.b(animate);
        return this;
    }

    public c_2<ModelType> a(int width, int height) {
        super.b(width, height);
        return this;
    }

    public c_2<ModelType> a(com.c.a.d.b_2<g> decoder) {
        super.b(decoder);
        return this;
    }

    public c_2<ModelType> a(com.c.a.d.c_2 decoder) {
        super.b(decoder);
        return this;
    }

    public c_2<ModelType> a(ModelType model) {
        super.b(model);
        return this;
    }

    public c_2<ModelType> g() {
        // The cast depends on the base f() returning this class's type.
        return (c_2)super.f();
    }

    @Override
    void d() {
        // The hook d() uses b()'s transformation.
        this.b();
    }

    @Override
    void e() {
        // The hook e() uses a()'s transformation.
        this.a();
    }

    @Override
    public j<com.c.a.d.d.b.b_2> a(ImageView view) {
        // Only narrows the return type to j<b_2>.
        return super.a(view);
    }
}
