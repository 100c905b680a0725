// Stand-in for jPCT-AE's GLSLShader: keeps the sources and uniforms of a shader (nothing is
// compiled), and its locator reads shader fragments from the classpath.
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GLSLShader {

    private static int nextId = 0;
    private static final ShaderLocator LOCATOR = new ShaderLocator();

    String vtxSource;
    String frgSource;
    int id = nextId++;
    boolean modified = false;
    boolean depthShader = false;
    final Map<String, Object> uniforms = new HashMap<String, Object>();

    public GLSLShader(String vertexShaderSource, String fragmentShaderSource) {
        vtxSource = vertexShaderSource;
        frgSource = fragmentShaderSource;
    }

    public static ShaderLocator getShaderLocator() {
        return LOCATOR;
    }

    public boolean isDepthShader() {
        return depthShader;
    }

    void preInit() {
    }

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, int value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, Matrix value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, float[] value) {
        uniforms.put(name, value);
    }

    public static class ShaderLocator {

        /** The text of the named classpath resource, "" where there is none. */
        public String getShaderFragment(String name) {
            try (InputStream in = GLSLShader.class.getResourceAsStream(name)) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
