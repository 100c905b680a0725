// Stand-in for jPCT-AE's Loader: reads OBJ text into one Object3D per object or group, named as in
// the file, with its vertices scaled. Materials are not read.
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Loader {

    public static Object3D[] loadOBJ(InputStream objStream, InputStream mtlStream, float scale) {
        List<SimpleVector> vertices = new ArrayList<SimpleVector>();
        Map<String, List<SimpleVector>> parts = new LinkedHashMap<String, List<SimpleVector>>();
        List<SimpleVector> current = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(objStream, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                if (words[0].equals("v")) {
                    vertices.add(new SimpleVector(Float.parseFloat(words[1]) * scale,
                            Float.parseFloat(words[2]) * scale, Float.parseFloat(words[3]) * scale));
                } else if (words[0].equals("o") || words[0].equals("g")) {
                    current = new ArrayList<SimpleVector>();
                    parts.put(words[1], current);
                } else if (words[0].equals("f")) {
                    for (int i = 1; i < words.length; i++) {
                        // Only the vertex index before the first slash is kept, so texture
                        // coordinates and normals are dropped, whereas jPCT-AE's OBJ loader reads
                        // texture coordinates and maps them onto the mesh.
                        int index = Integer.parseInt(words[i].split("/")[0]);
                        current.add(vertices.get(index > 0 ? index - 1 : vertices.size() + index));
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        List<Object3D> objects = new ArrayList<Object3D>();
        for (Map.Entry<String, List<SimpleVector>> part : parts.entrySet()) {
            objects.add(new Object3D(part.getKey(), part.getValue()));
        }
        return objects.toArray(new Object3D[0]);
    }
}
