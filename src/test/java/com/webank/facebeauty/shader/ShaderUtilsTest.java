/*
 * Robolectric tests check that ShaderUtils reads a raw shader resource into a string and compiles
 * it to a nonzero handle, and that compiling bad source returns zero and writes a log entry. The
 * second test swaps in a shadow whose shader info log is fixed text.
 */
package com.webank.facebeauty.shader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;
import android.opengl.GLES30;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShaderUtilsTest {

    @Implements(GLES20.class)
    public static class FailingCompiler {
        @Implementation
        protected static String glGetShaderInfoLog(int shader) {
            return "syntax error";
        }
    }

    @Test
    public void readsRawShaderAndCompilesIt() {
        // The holder is set before any ShaderUtils call.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The resource is looked up by name in the "android" package.
        String source = ShaderUtils.readRawResource(AppContextHolder.context.getResources()
                .getIdentifier("color_fade_vert", "raw", "android"));
        assertTrue(source.startsWith("uniform mat4 proj_matrix;\nuniform mat4 tex_matrix;\n"));
        assertTrue(source.endsWith("}\n"));
        assertNotEquals(0, ShaderUtils.compileShader(source, GLES30.GL_VERTEX_SHADER));
    }

    @Test
    @Config(shadows = FailingCompiler.class)
    public void failedCompilationLogsAndReturnsZero() {
        assertEquals(0, ShaderUtils.compileShader("void main() {", GLES30.GL_FRAGMENT_SHADER));
        // The expected message is "Compilation" and the shadow's log text, joined by a newline and
        // taken from the first entry under that tag.
        assertEquals("Compilation\nsyntax error",
                ShadowLog.getLogsForTag("Load Shader Failed").get(0).msg);
    }
}
