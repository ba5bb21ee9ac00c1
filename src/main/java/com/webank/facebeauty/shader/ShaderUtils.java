/*
 * Compiles GLSL shader source into GL shader objects and loads shader text from raw resources.
 * readRawResource needs AppContextHolder.context to be set first, and its text can go straight
 * into compileShader.
 */
package com.webank.facebeauty.shader;

import android.opengl.GLES30;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shader字符串读取工具类
 *
 */

public final class ShaderUtils {

    /**
     * Returns the compiled shader handle, or 0 when compilation fails. On failure the info log is
     * logged and the shader is deleted first, so callers must check for 0.
     */
    public static int compileShader(final String shaderCode,
                                    int shaderType) {
        final int[] status = new int[1];
        int shaderHandle = GLES30.glCreateShader(shaderType);
        GLES30.glShaderSource(shaderHandle, shaderCode);
        GLES30.glCompileShader(shaderHandle);
        GLES30.glGetShaderiv(shaderHandle, GLES30.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("Load Shader Failed", "Compilation\n" + GLES30.glGetShaderInfoLog(shaderHandle));
            GLES30.glDeleteShader(shaderHandle);
            return 0;
        }
        return shaderHandle;
    }

    public static String readRawResource(int res_id) {
        final InputStream inputStream = AppContextHolder.context.getResources().openRawResource(
                res_id);
        final InputStreamReader inputStreamReader = new InputStreamReader(
                inputStream);
        final BufferedReader bufferedReader = new BufferedReader(
                inputStreamReader);

        String nextline;
        final StringBuilder body = new StringBuilder();

        try {
            while ((nextline = bufferedReader.readLine()) != null) {
                body.append(nextline);
                // readLine strips line endings, so one newline is added back per line to keep
                // line-based GLSL, such as directives and comments, intact.
                body.append('\n');
            }
        } catch (IOException e) {
            // A read error gives null rather than partial text.
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException ignored) {
            }
        }

        return body.toString();
    }
}
