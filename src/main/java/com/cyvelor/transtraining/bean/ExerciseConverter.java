/*
 * Lets greenDAO store an exercise's option list in one text column by writing it as a JSON array
 * string and reading it back. Writing turns each Answer into a JsonObject through GsonUtil and
 * appends them in list order; reading returns the list that GsonUtil.jsonArrayStringToList builds
 * from the stored string.
 */
package com.cyvelor.transtraining.bean;

import com.cyvelor.transtraining.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ExerciseConverter implements PropertyConverter<List<Answer>, String> {

    private Gson gson = new GsonBuilder().create();

    @Override
    public List<Answer> convertToEntityProperty(String databaseValue) {
        JsonArray array = gson.fromJson(databaseValue, new TypeToken<JsonArray>() {
        }.getType());
        List<Answer> answers = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            answers.add(GsonUtil.JsonObjectToBean(object, Answer.class));
        }
        return GsonUtil.jsonArrayStringToList(databaseValue, Answer.class);
    }

    @Override
    public String convertToDatabaseValue(List<Answer> entityProperty) {
        JsonArray array = new JsonArray();
        for (Answer answer : entityProperty) {
            JsonObject object = GsonUtil.BeanToJsonObject(answer);
            array.add(object);
        }
        return array.toString();
    }
}
