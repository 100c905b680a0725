/*
 * Checks GLSLShadowInjector, which rewrites a vertex and fragment shader pair for shadow mapping.
 * injectShadowCode marks the vertex source with an ignore hint and raises its precision. It
 * splices mode-named fragments in front of main and just inside its opening brace, renames the
 * colour and texture-count inputs, and fills in shadow uniforms. The shadow mode is static state
 * shared by every test, so the @After method restores NORMAL_SHADOWS. getModifiedShader is checked
 * to keep one result per source shader and mode.
 */
package com.threed.jpct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The fragments are this folder's test resources, each holding only its own name. */
public class GLSLShadowInjectorTest {

    /**
     * A minimal vertex shader with a precision line and a main body; the expected output below
     * shows where each injected fragment lands around it.
     */
    private static final String VERTEX = "precision mediump float;\nuniform mat4 m;\nvoid main() {\n  gl_Position = m[0];\n}\n";
    /**
     * Uses textureCount and vertexColor, the two names that injection is expected to replace with
     * their _...Shadow versions in the main body.
     */
    private static final String FRAGMENT = "precision mediump float;\nuniform int textureCount;\n"
            + "varying vec4 vertexColor;\nvoid main() {\n  gl_FragColor = vertexColor * float(textureCount);\n}\n";

    /**
     * Needed because the mode is static: a test ending in a PCF mode would otherwise change what
     * later tests inject.
     */
    @After
    public void normalShadows() {
        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.NORMAL_SHADOWS);
    }

    @Test
    public void injectsTheShadowCodeIntoBothShaders() {
        // Default mode: the hint comes first, mediump becomes highp, the Pre fragment sits before
        // main and the Post fragment right after its opening brace, followed by an extra newline.
        GLSLShader result = GLSLShadowInjector.injectShadowCode(new GLSLShader(VERTEX, FRAGMENT));
        assertEquals("//hint:ignore\nprecision highp float;\nuniform mat4 m;\n//shadowVertexPre\n"
                + "void main() {//shadowVertexPost\n\n  gl_Position = m[0];\n}\n", result.vtxSource);
        assertEquals("precision highp float;\nuniform int textureCount;\nvarying vec4 vertexColor;\n"
                + "//shadowFragmentPre\nvoid main() {//shadowFragmentPost\n\n"
                + "  gl_FragColor = _vertexColorShadow * float(_textureCountShadow);\n}\n", result.frgSource);
        // Normal mode sets shadowDisableLights to 1 and shadowNearPlane to 0, and leaves out the
        // edge and filter uniforms that only the other modes add.
        assertEquals(1, result.uniforms.get("shadowDisableLights"));
        assertEquals(0f, result.uniforms.get("shadowNearPlane"));
        assertTrue(result.uniforms.keySet().containsAll(java.util.Arrays.asList("shadowFarPlane",
                "shadowModelViewMatrix", "shadowProjectionMatrix", "shadowAmbientColor")));
        assertFalse(result.uniforms.containsKey("shadowEgdeRange") || result.uniforms.containsKey("shadowFilterSize"));
        assertTrue(result.modified);
        // The output already carries the ignore hint, so a second injection returns the same
        // object instead of splicing the code in twice.
        assertSame(result, GLSLShadowInjector.injectShadowCode(result));
    }

    @Test
    public void leavesShadersWithoutMainOrWithTheIgnoreHintUnchanged() {
        // With no main there is nowhere to splice the code, so the same shader comes back and its
        // source is untouched.
        GLSLShader noMain = new GLSLShader("uniform mat4 m;\n", FRAGMENT);
        assertSame(noMain, GLSLShadowInjector.injectShadowCode(noMain));
        assertEquals("uniform mat4 m;\n", noMain.vtxSource);
        // A vertex source that already starts with the hint is skipped too, and its fragment
        // source stays as given.
        GLSLShader hinted = new GLSLShader("//hint:ignore\n" + VERTEX, FRAGMENT);
        assertSame(hinted, GLSLShadowInjector.injectShadowCode(hinted));
        assertEquals(FRAGMENT, hinted.frgSource);
    }

    @Test
    public void eachModeTakesItsFragmentsAndUniforms() {
        // Has no precision line, so the Pre fragment opens the source, and no textureCount, for
        // which the edge-smoothing modes expect the Tex0 Post variant.
        String plain = "void main() {\n  gl_FragColor = vec4(1.0);\n}\n";
        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.NORMAL_SHADOWS_WITH_EDGE_SMOOTHING);
        assertEquals(GLSLShadowInjector.NORMAL_SHADOWS_WITH_EDGE_SMOOTHING, GLSLShadowInjector.getShadowMode());
        GLSLShader edge = GLSLShadowInjector.injectShadowCode(new GLSLShader(VERTEX, plain));
        assertTrue(edge.frgSource.startsWith("//shadowFragmentPreEF\nvoid main() {//shadowFragmentPostTex0EF\n"));
        // The EF modes add shadowEgdeRange at 0.1. PCF adds shadowMapSize at 512, and PCF with EF
        // also adds shadowFilterSize at 1.
        assertEquals(0.1f, edge.uniforms.get("shadowEgdeRange"));
        assertFalse(edge.uniforms.containsKey("shadowFilterSize"));

        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.PCF_FILTERED_SHADOWS);
        GLSLShader pcf = GLSLShadowInjector.injectShadowCode(new GLSLShader(VERTEX, FRAGMENT));
        assertTrue(pcf.frgSource.contains("//shadowFragmentPrePCF\nvoid main() {//shadowFragmentPostPCF\n"));
        assertEquals(512f, pcf.uniforms.get("shadowMapSize"));
        assertFalse(pcf.uniforms.containsKey("shadowEgdeRange"));

        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING);
        GLSLShader both = GLSLShadowInjector.injectShadowCode(new GLSLShader(VERTEX, plain));
        assertTrue(both.frgSource.startsWith("//shadowFragmentPrePCFEF\nvoid main() {//shadowFragmentPostTex0PCFEF\n"));
        assertEquals(1f, both.uniforms.get("shadowFilterSize"));
        assertEquals(0.1f, both.uniforms.get("shadowEgdeRange"));
    }

    @Test
    public void modifiedShadersAreCachedPerSourceAndMode() {
        GLSLShader source = new GLSLShader(VERTEX, FRAGMENT);
        // The first call returns a new, injected shader and caches it under this source object;
        // the second call gets the cached instance back.
        GLSLShader normal = GLSLShadowInjector.getModifiedShader(source);
        assertNotSame(source, normal);
        assertSame(normal, GLSLShadowInjector.getModifiedShader(source));

        // A different mode makes a separate entry. Switching back to normal then finds the first
        // entry still cached instead of building it again.
        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.PCF_FILTERED_SHADOWS);
        GLSLShader pcf = GLSLShadowInjector.getModifiedShader(source);
        assertTrue(pcf.frgSource.contains("//shadowFragmentPrePCF"));

        GLSLShadowInjector.setShadowMode(GLSLShadowInjector.NORMAL_SHADOWS);
        assertSame(normal, GLSLShadowInjector.getModifiedShader(source));
    }
}
