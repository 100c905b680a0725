/*
 * Rewrites a vertex and fragment GLSL source pair so that it also computes shadows, and caches the
 * rewritten shaders. Source snippets are loaded once when the class initialises. "Pre" snippets go
 * in front of "void main", and "Post" snippets go straight after the opening brace of main. The
 * result is built as a new GLSLShader with default shadow uniforms. getModifiedShader keeps one
 * cache map per shadow mode, keyed by source shader id, plus a one-entry last-used shortcut. All
 * state is static, so every caller shares the current mode and the caches, and setShadowMode
 * resets the shortcut.
 */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class GLSLShadowInjector {

	/**
	 * The values 0 to 3 also serve as indexes into the four-slot per-mode cache array
	 * id2ModifiedShader.
	 */
	public static final int NORMAL_SHADOWS = 0;
	public static final int NORMAL_SHADOWS_WITH_EDGE_SMOOTHING = 1;
	
	public static final int PCF_FILTERED_SHADOWS = 2;
	public static final int PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING = 3;
	
	/**
	 * Selects which fragment snippets are spliced in, which extra uniforms are set, and which
	 * cache slot is used.
	 */
	private static int shadowMode = NORMAL_SHADOWS;
	
	/**
	 * Snippets whose names start with vs are spliced into the vertex source, and those starting
	 * with fs into the fragment source.
	 */
	private static String vsPre = GLSLShader.getShaderLocator().getShaderFragment("/shadowVertexPre.src");
	private static String vsPost = GLSLShader.getShaderLocator().getShaderFragment("/shadowVertexPost.src");
	private static String fsPre = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPre.src");
	private static String fsPost = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPost.src");
	/**
	 * The Simple and Tex0 variants are used when the spliced fragment source contains no
	 * "_textureCountShadow".
	 */
	private static String fsPostSimple = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0.src");

	private static String fsPreEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPreEF.src");
	private static String fsPostEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostEF.src");
	private static String fsPostSimpleEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0EF.src");

	private static String fsPrePcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPrePCF.src");
	private static String fsPostPcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostPCF.src");
	private static String fsPostSimplePcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0PCF.src");

	private static String fsPrePcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPrePCFEF.src");
	private static String fsPostPcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostPCFEF.src");
	private static String fsPostSimplePcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0PCFEF.src");
	
	/**
	 * Each map is created lazily on first use for its mode. It maps a source shader id to its
	 * modified shader, or to the source itself when injection did not apply.
	 */
	private static Map<Integer, GLSLShader>[] id2ModifiedShader = new HashMap[4];
	/**
	 * Together with lastShader, this forms a one-entry cache of the last lookup; -999 only means
	 * that nothing has been looked up yet.
	 */
	private static int lastId = -999;
	private static GLSLShader lastShader = null;
	
	/**
	 * Sets the shadow mode to use
	 * 
	 * @param mode NORMAL_SHADOWS or PCF_FILTERED_SHADOWS
	 */
	public static void setShadowMode(int mode) {
		shadowMode = mode;
		lastShader = null;
	}
	
	/**
	 * Returns the shadow mode that's currently in use.
	 * 
	 * @return the current shadow mode
	 */
	public static int getShadowMode() {
		return shadowMode;
	}
		
	/**
	 * Returns a new shader, or the same instance when it is already modified, a depth shader,
	 * flagged to ignore, already holding shadowModelViewMatrix, or when main or its brace cannot
	 * be found.
	 */
	public static GLSLShader injectShadowCode(GLSLShader sourceShader) {

		if (sourceShader.modified) {
			Logger.log("This shader has already been modified by the GLSLShadowInjector!", 2);
		} else {

			// The depth shader is marked modified so that later calls only log a message and
			// return it unchanged.
			if (sourceShader.isDepthShader()) {
				// Return unmodified, don't reuse, we don't want to 
				// create shadows for shadow map rendering...
				sourceShader.modified = true;
				Logger.log("This shader is marked as a depth shader. It won't be modified!",
								2);
			} else {


				String vtxSource = sourceShader.vtxSource;
				String frgSource = sourceShader.frgSource;

				// Ensure that high-precision is being used, since mediump could produce
				// problems...
				frgSource = forceHighPrecision(frgSource);
				vtxSource = forceHighPrecision(vtxSource);

				// Both spellings of the ignore hint are accepted, and a source that already
				// declares the shadow uniform is left alone.
				if (!vtxSource.startsWith("//hint:ignore") && !vtxSource.startsWith("//hint: ignore")
						&& !vtxSource.contains("shadowModelViewMatrix")) {

					// First add global shader code and uniform definitions...
					int pos = vtxSource.indexOf("void main");
					if (pos == -1) {
						Logger.log("Unable to inject shadow code into vertex shader, 'void main' not found!",
								1);
					} else {
						// For example, "uniform mat4 m;\nvoid main(){x;}" becomes "uniform mat4
						// m;\n" + vsPre + "void main(){x;}".
						vtxSource = vtxSource.substring(0, pos) + vsPre + vtxSource.substring(pos);

						// Now inject the code into the main body...
						pos = vtxSource.indexOf('{', vtxSource.indexOf("void main"));
						if (pos == -1) {
							Logger.log("Unable to inject shadow code into vertex shader, start of main body not found!",
									1);
						} else {
							// vsPost lands directly after the brace of main, so its statements run
							// before the shader's own code.
							vtxSource = vtxSource.substring(0, pos + 1) + vsPost
									+ vtxSource.substring(pos + 1);
							// Drops any region marked for removal.
							vtxSource = snip(vtxSource);
							if (Logger.isDebugEnabled()) {
								Logger.log("Modified vertex shader source: " + vtxSource, 3);
							}

							// Now do it for the fragment shader as well...
							pos = frgSource.indexOf("void main");
							if (pos == -1) {
								Logger.log("Unable to inject shadow code into fragment shader, 'void main' not found!",
										1);
							} else {
								// Rename those stupid duplicated uniforms...
								frgSource = frgSource.substring(0, pos)
										+ frgSource.substring(pos).replace("textureCount", "_textureCountShadow").replace("vertexColor", "_vertexColorShadow");
								String src;
								// Any mode other than 1, 2 or 3 falls back to the plain snippets.
								if (shadowMode == NORMAL_SHADOWS_WITH_EDGE_SMOOTHING) {
									src = fsPreEdge;
								} else if (shadowMode == PCF_FILTERED_SHADOWS) {
									src = fsPrePcf;
								} else if (shadowMode == PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING) {
									src = fsPrePcfEf;
								} else {
									src = fsPre;
								}
								frgSource = frgSource.substring(0, pos) + src
										+ frgSource.substring(pos);

								// Now inject the code into the main body...
								pos = frgSource.indexOf('{', frgSource.indexOf("void main"));
								if (pos == -1) {
									Logger.log("Unable to inject shadow code into fragment shader, start of main body not found!",
											1);
								} else {
									boolean simpleSrc;
									// Is "_textureCountShadow" in the code? If not, use simplified source code...
									if (frgSource.indexOf("_textureCountShadow") == -1) {
										simpleSrc = true;
									} else {
										simpleSrc = false;
									}
									if (shadowMode == NORMAL_SHADOWS_WITH_EDGE_SMOOTHING) {
										if (simpleSrc) {
											src = fsPostSimpleEdge;
										} else {
											src = fsPostEdge;
										}
									} else if (shadowMode == PCF_FILTERED_SHADOWS) {
										if (simpleSrc) {
											src = fsPostSimplePcf;
										} else {
											src = fsPostPcf;
										}
									} else if (shadowMode == PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING) {
										if (simpleSrc) {
											src = fsPostSimplePcfEf;
										} else {
											src = fsPostPcfEf;
										}
									} else {
										if (simpleSrc) {
											src = fsPostSimple;
										} else {
											src = fsPost;
										}
									}
									frgSource = frgSource.substring(0, pos + 1) + src
											+ frgSource.substring(pos + 1);
									frgSource = snip(frgSource);
									if (Logger.isDebugEnabled()) {
										Logger.log("Modified fragment shader source: " + frgSource, 3);
									}

									// Because the vertex source now starts with the ignore hint,
									// passing the result back in returns it unchanged.
									vtxSource = "//hint:ignore\n" + vtxSource; //Don't inject shadows twice!

									GLSLShader result = new GLSLShader(vtxSource, frgSource);
									// The uniforms start with placeholder values, to be replaced
									// before rendering with the light's real planes and matrices.
									result.setUniform("shadowNearPlane", 0f);
									result.setUniform("shadowFarPlane", 0f);
									result.setUniform("shadowModelViewMatrix", new Matrix());
									result.setUniform("shadowProjectionMatrix", new Matrix());
									result.setUniform("shadowAmbientColor", new float[4]);
									result.setUniform("shadowDisableLights", 1);
									// Only the edge-smoothing modes get the edge range uniform,
									// with a default of 0.1.
									if (shadowMode == NORMAL_SHADOWS_WITH_EDGE_SMOOTHING || shadowMode == PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING) {
										result.setUniform("shadowEgdeRange", 0.1f);
									}

									// Only the PCF modes get a filter size of 1 and a shadow map
									// size of 512.
									if (shadowMode == PCF_FILTERED_SHADOWS || shadowMode == PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING) {
										result.setUniform("shadowFilterSize", 1f);
										result.setUniform("shadowMapSize", 512f);
									}
									result.modified = true;

									sourceShader = result;
								}
							}
						}
					}
				} else {
					Logger.log("Shader is flagged as not to modify, returning unmodifed instance!", 2);
				}
			}
		}
		return sourceShader;
	}
	
	/**
	 * Lookup used by the renderer. It runs injection at most once per source id and mode, then
	 * reuses the result.
	 */
	static GLSLShader getModifiedShader(GLSLShader sourceShader) {
		
		// Mode 2, for example, uses slot 2, which is filled on its first use.
		Map<Integer, GLSLShader> id2ModifiedShader = GLSLShadowInjector.id2ModifiedShader[shadowMode];
		if (id2ModifiedShader == null) {
			id2ModifiedShader = new HashMap<Integer, GLSLShader>();
			GLSLShadowInjector.id2ModifiedShader[shadowMode] = id2ModifiedShader;
		}
		
		// Depth shaders are neither cached nor modified, and come back as the same instance.
		if (sourceShader.isDepthShader()) {
			//Don't register depth-shaders to the map!
			sourceShader.modified = true;
		} else {
			int id = sourceShader.id;
			// The last-used shortcut is keyed on the id only; setShadowMode clears it, so a
			// change of mode looks the id up in that mode's cache.
			if (id == lastId && lastShader != null) {
				//Shortcut for real-time rendering
				if (Logger.isDebugEnabled()) {
					Logger.log("Modified shader already created, returning cached instance!");
				}
				sourceShader = lastShader;
			} else {
				Integer cId = IntegerC.valueOf(id);
				GLSLShader modShader = id2ModifiedShader.get(cId);
				if (modShader == null) {
					Logger.log("No modified shader found, trying to create one...");
					// When injection returns the input itself because it was skipped or failed,
					// that input is still cached, so injection is not retried. preInit runs only
					// on a newly built shader.
					modShader = injectShadowCode(sourceShader);
					if (modShader != sourceShader) {
						modShader.preInit();
						Logger.log("Modified shader created for mode "+shadowMode+", id is: "+modShader.id+"/"+sourceShader.id);
					}
					id2ModifiedShader.put(cId, modShader);
					sourceShader = modShader;
				} else {
					if (Logger.isDebugEnabled()) {
						Logger.log("Modified shader already created, returning cached instance!");
					}
					sourceShader = modShader;
				}
				// The shortcut stores the result, whether it was found or freshly created.
				lastId = id;
				lastShader = sourceShader;
			}
		}
		return sourceShader;
	}
	
	/**
	 * A source that mentions GL_FRAGMENT_PRECISION_HIGH is left unchanged. Otherwise every
	 * occurrence is replaced, for example "precision mediump float;" becomes "precision highp
	 * float;".
	 */
	private static String forceHighPrecision(String source) {
		if (source.indexOf("GL_FRAGMENT_PRECISION_HIGH") == -1) {
			//The shader doesn't handle the precision itself, so force high precision...
			return source.replace("precision mediump", "precision highp");
		}
		return source;		
	}
	
	/**
	 * Only the first start marker and the first end marker count. Text is cut only when the start
	 * comes before the end, and the end marker is kept: "a//hint:remove-startb//hint:remove-endc"
	 * becomes "a//hint:remove-endc".
	 */
	private static String snip(String source) {
		int startPos = source.indexOf("//hint:remove-start");
		int endPos = source.indexOf("//hint:remove-end");
		if (startPos != -1 && endPos != -1 && startPos < endPos) {
			return source.substring(0, startPos)+source.substring(endPos);
		} else {
			return source;
		}
	}
	
}
