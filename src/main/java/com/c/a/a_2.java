/*
 * A chainable request builder that fixes the base builder's middle type arguments to g and Bitmap
 * and leaves the model and transcode types generic. Each setter passes its argument to the
 * matching base method and returns this, so calls can be chained without casting. The overrides
 * typed on the raw base class e_2 only forward to those typed setters. The constructor reads two
 * values from other.c and uses both to build the q and h instances kept in j and k. The
 * no-argument a() and b() each apply a single transformation, and the hooks e() and d() reuse
 * them.
 */
package com.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.c.a.d.c.g;
import com.c.a.d.d.a.h;
import com.c.a.d.d.a.q;
import com.c.a.h.b.j;

import java.io.InputStream;

/**
 * ModelType and TranscodeType stay open, while the second and third base type arguments are fixed
 * to g and Bitmap.
 */
public class a_2<ModelType, TranscodeType> extends e_2<ModelType, g, Bitmap, TranscodeType> {
    private final com.c.a.d.b.a.c_2 g;
    /**
     * Built in the constructor as a q from g and i. It is never reassigned in this class.
     */
    private com.c.a.d.e_2<InputStream, Bitmap> j;
    /**
     * Built in the constructor as an h from the same g and i as j.
     */
    private com.c.a.d.e_2<ParcelFileDescriptor, Bitmap> k;
    /**
     * Starts as the shared static f_2.a. Nothing in this class changes it afterwards.
     */
    private com.c.a.d.d.a.f_2 h;
    private com.c.a.d.a_2 i;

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
        // The cast is unchecked because generics are erased, so this line accepts any Object.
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

    /**
     * The base c(int) maps to this class's b(int), which calls super.c. Keep the name pairing in
     * mind when renaming either side.
     */
    @Override
    public e_2 c(int resourceId) {
        return b(resourceId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns c(), which copies through the base f(). Object.clone is not used.
        return c();
    }

    @Override
    public e_2 d(int resourceId) {
        // The base d(int) maps to a(int), which calls super.d.
        return a(resourceId);
    }

    @Override
    public e_2 f() {
        return c();
    }

    /**
     * g and i have to be assigned before j and k are built, because q and h receive them as
     * constructor arguments.
     */
    a_2(com.c.a.g.f_2<ModelType, g, Bitmap, TranscodeType>  loader, Class<TranscodeType> transcodeClass, e_2<ModelType, ?, ?, ?> other) {
        super(loader, transcodeClass, other);
        this.h = com.c.a.d.d.a.f_2.a;
        this.g = other.c.a();
        this.i = other.c.g();
        this.j = new q(this.g, this.i);
        this.k = new h(this.g, this.i);
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.d.e_2<g, Bitmap> decoder) {
        super.b(decoder);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(i_2 encoder) {
        super.b(encoder);
        return this;
    }

    /**
     * A varargs overload for d_2 transformations. It goes to the same base b(...) as the g<Bitmap>
     * overload below.
     */
    public a_2<ModelType, TranscodeType> a(com.c.a.d.d.a.d_2... transformations) {
        super.b(transformations);
        return this;
    }

    public a_2<ModelType, TranscodeType> a() {
        // Wraps the result of c.c() in a one-element array, so any earlier transformation set
        // through super.b is replaced by this one.
        return this.a(new com.c.a.d.d.a.d_2[]{c.c()});
    }

    public a_2<ModelType, TranscodeType> b() {
        // Same pattern as a(), but with c.d().
        return this.a(new com.c.a.d.d.a.d_2[]{c.d()});
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.d.g<Bitmap>... transformations) {
        super.b(transformations);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(int resourceId) {
        super.d(resourceId);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(Drawable drawable) {
        super.b(drawable);
        return this;
    }

    public a_2<ModelType, TranscodeType> b(int resourceId) {
        super.c(resourceId);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.h.d_2<? super ModelType, TranscodeType> requestListener) {
        super.b(requestListener);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(boolean animate) {
        super.b(animate);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.d.b.b_2 strategy) {
        super.b(strategy);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(int width, int height) {
        super.b(width, height);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.d.b_2<g> decoder) {
        super.b(decoder);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(com.c.a.d.c_2 decoder) {
        super.b(decoder);
        return this;
    }

    public a_2<ModelType, TranscodeType> a(ModelType model) {
        super.b(model);
        return this;
    }

    public a_2<ModelType, TranscodeType> c() {
        // The cast holds only while the base f() returns an instance of this class.
        return (a_2)super.f();
    }

    @Override
    void d() {
        // The hook d() applies the transformation chosen by b().
        this.b();
    }

    @Override
    void e() {
        // The hook e() applies the transformation chosen by a().
        this.a();
    }

    @Override
    public j<TranscodeType> a(ImageView view) {
        // Delegates without change and narrows the return to j<TranscodeType>.
        return super.a(view);
    }
}
